/*
 * Pops the last HUD entry into a new list, so the caller's list is not modified.
 */
package com.dorvolio.chesscoach

internal object GameEngineRun2_8_50: (List<String>) -> List<String> {
    override fun invoke(updateHud: List<String>): List<String> {
        return updateHud.toMutableList().also {
            // Without this guard, removeAt would throw on an empty list. An empty list comes back
            // as an empty copy.
            if (it.isNotEmpty()) {
                it.removeAt(it.lastIndex)
            }
        }
    }
}
