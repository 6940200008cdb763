/*
 * Sealed type holding either a DrWolfAnimation list or a DrWolfBoardAnimation list, so a when over
 * it has exactly two cases.
 */
package com.dorvolio.chesscoach

sealed class DelayedEffect {
    data class DelayedAnimations(val animations: List<DrWolfAnimation>) : DelayedEffect()
    data class DelayedBoardAnimations(val animations: List<DrWolfBoardAnimation>) :
        DelayedEffect()
}
