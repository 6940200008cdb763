package com.dorvolio.chesscoach

import ba.Json
import ba.JsonClass
import com.dorvolio.chessboard.Square

// Holds the lesson keys and the Action hierarchy: the game actions that carry data,
// and the global achievements badge action.
interface CoachEngine {
    enum class LessonKey {
        /**
         * The wire name "htpm" is what gets read and written, so the constant can be renamed
         * freely but this string cannot change without breaking stored or sent data.
         */
        @Json(name = "htpm")
        LEARN_ABOUT_THE_PIECES

    }

    sealed class Action {
        @JsonClass(generateAdapter = true)
        sealed class GlobalAction {
            @JsonClass(generateAdapter = true)
            data class AchievementsBadge(
                @Json(name = "value") val value: Int,
            ) : GlobalAction()

        }

        @JsonClass(generateAdapter = true)
        sealed class GameAction {

            /**
             * Carries no data, so it is a single shared instance.
             */
            object StartOnboarding : GameAction()


            object WaitUntilPronunciationComplete : GameAction()

            @JsonClass(generateAdapter = true)
            data class UpdateSettings(
                @Json(name = "settings") val settings: AppSettings,
            ) : GameAction()

            @JsonClass(generateAdapter = true)
            data class UpdateGameState(
                @Json(name = "gameState") val gameState: InitGameState,
            ) : GameAction()

            @JsonClass(generateAdapter = true)
            data class UpdateGameButtons(
                @Json(name = "buttons") val buttons: GameButtons,
            ) : GameAction()

            @JsonClass(generateAdapter = true)
            data class UndoResponse(
                @Json(name = "moveFrom") val from: Square,
                @Json(name = "moveTo") val to: Square,
                @Json(name = "gameStateBeforeUndo") val gameStateBeforeUndo: InitGameState,
                @Json(name = "gameStateAfterUndo") val gameStateAfterUndo: InitGameState,
            ) : GameAction()

            @JsonClass(generateAdapter = true)
            data class ShowGameText(
                @Json(name = "title") val title: String,
                @Json(name = "text") val message: String,
                @Json(name = "data") val data: TextDialogData?,
            ) : GameAction()

            @JsonClass(generateAdapter = true)
            data class ShowGameSubscriptionDialog(
                @Json(name = "source") val source: String,
            ) : GameAction()

            @JsonClass(generateAdapter = true)
            data class ShowGameAchievement(
                @Json(name = "achievement") val achievement: Achievement,
            ) : GameAction()

            @JsonClass(generateAdapter = true)
            data class SpecialEffect(
                @Json(name = "special_effect_type") val type: SpecialEffectType,
                @Json(name = "progress_lessons") val progressLessons: List<String>,
                @Json(name = "animationLocation") val location: Square,
            ) : GameAction()

            @JsonClass(generateAdapter = true)
            data class WiggleLastLine(
                @Json(name = "id") val id: Long,
                @Json(name = "triggeredByUIEvent") val triggeredByUIEvent: UserInterfaceEventType?,
            ) : GameAction()

            @JsonClass(generateAdapter = true)
            data class ShowLessonOverlay(
                @Json(name = "key") val lessonKey: LessonKey,
            ) : GameAction()
        }
    }

}
