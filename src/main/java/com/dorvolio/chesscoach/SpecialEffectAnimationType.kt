/*
 * Converts a coach engine special effect into a board effect type and then expands that type into
 * the board animations to run. Every type keeps the square where the effect happens. Progress and
 * point effects also carry lesson names, and one of them is picked at random for a skill toast.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chessboard.Square

sealed class SpecialEffectAnimationType {
    data class ShakeKing(val location: Square) : SpecialEffectAnimationType()
    data class SpinKing(val location: Square) : SpecialEffectAnimationType()
    data class ProgressMade(val location: Square, val lessons: List<String>) : SpecialEffectAnimationType()
    data class PointEarned(val location: Square, val lessons: List<String>) : SpecialEffectAnimationType()

    companion object {
        /**
         * Maps each SpecialEffectType to its own case; progressLessons is kept only by the two
         * lesson-bearing kinds.
         */
        fun from(specialEffect: CoachEngine.Action.GameAction.SpecialEffect): SpecialEffectAnimationType {
            return when (specialEffect.type) {
                SpecialEffectType.SHAKE_KING -> ShakeKing(specialEffect.location)
                SpecialEffectType.SPIN_KING -> SpinKing(specialEffect.location)
                SpecialEffectType.PROGRESS_MADE -> ProgressMade(
                    specialEffect.location,
                    specialEffect.progressLessons
                )
                SpecialEffectType.POINT_EARNED -> PointEarned(
                    specialEffect.location,
                    specialEffect.progressLessons
                )
            }
        }
    }

    /**
     * Lists the animations in a fixed order, such as the point before the toast for PointEarned
     * and the toast before the dance for ProgressMade. lessons must not be empty, because random()
     * throws NoSuchElementException on an empty list.
     */
    fun getAnimations(): List<DrWolfBoardAnimation> {
        return when (this) {
            is PointEarned -> listOf(
                DrWolfBoardAnimation.PointEarned(this.location),
                DrWolfBoardAnimation.SkillToast(this.location, this.lessons.random())
            )
            is ProgressMade -> listOf(
                DrWolfBoardAnimation.SkillToast(this.location, this.lessons.random()),
                DrWolfBoardAnimation.PieceDance(this.location),
            )
            is SpinKing -> listOf(DrWolfBoardAnimation.KingMate(this.location))
            is ShakeKing -> listOf(DrWolfBoardAnimation.KingCheck(this.location))
        }
    }
}
