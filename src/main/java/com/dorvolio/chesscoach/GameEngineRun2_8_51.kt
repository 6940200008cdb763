/*
 * Pushes the title of a show-progress-HUD authentication event onto the end of the HUD list. Any
 * other event type makes the cast throw.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.authenticationManager.AuthenticationManagerEvent

internal class GameEngineRun2_8_51 (
    private val data: AuthenticationManagerEvent
): (List<String>) -> List<String> {
    override fun invoke(updateHud: List<String>): List<String> {
        return updateHud + listOf((data as AuthenticationManagerEvent.ShowProgressHud).title)
    }
}
