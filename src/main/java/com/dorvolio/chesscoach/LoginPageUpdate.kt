package com.dorvolio.chesscoach

/**
 * Replaces the whole authentication page list with one log-in page that keeps the event's
 * dismissible flag. The stored event must be AuthDontWantToUseCurrentEmail, or the cast throws.
 */
internal class LoginPageUpdate(
    private val uiEvent: UiEvent,
) : (List<AuthenticationPage>) -> List<AuthenticationPage> {

    override fun invoke(updatingAuthPages: List<AuthenticationPage>): List<AuthenticationPage> {
        val event = uiEvent as UiEvent.AuthDontWantToUseCurrentEmail
        return listOf(
            AuthenticationPage(
                type = AuthenticationPageType.LOG_IN,
                isDismissible = event.isDismissible,
            )
        )
    }
}
