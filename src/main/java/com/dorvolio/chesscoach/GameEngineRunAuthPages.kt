/*
 * Replaces any current authentication pages with one log-in page whose dismissibility comes from
 * the UI event.
 */
package com.dorvolio.chesscoach

private class GameEngineRunAuthPages(private val uiEvent: UiEvent) : (List<AuthenticationPage>) -> List<AuthenticationPage> {
    override fun invoke(pages: List<AuthenticationPage>): List<AuthenticationPage> {
        // The input pages are ignored, and the cast throws unless the event is
        // AuthDontWantToUseCurrentEmail.
        return listOf(
            AuthenticationPage(
                AuthenticationPageType.LOG_IN,
                (uiEvent as UiEvent.AuthDontWantToUseCurrentEmail).isDismissible
            )
        )
    }
}
