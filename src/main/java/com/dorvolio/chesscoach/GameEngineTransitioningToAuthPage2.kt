/*
 * Moves the authentication page stack to a page type: if no page has that type a new one is
 * pushed, otherwise later pages are trimmed off.
 */
package com.dorvolio.chesscoach

internal class GameEngineTransitioningToAuthPage2 (
    private val pageType: AuthenticationPageType
): (List<AuthenticationPage>) -> List<AuthenticationPage> {
    override fun invoke(updatingAuthPages: List<AuthenticationPage>): List<AuthenticationPage> {
        return when {
            updatingAuthPages.find { it.type == pageType } == null -> updatingAuthPages + AuthenticationPage(pageType, true)
            else -> updatingAuthPages.run {
                // For types [A, B, C] and pageType B, the index is 1, so take(2) keeps [A, B]. The
                // last match counts if a type repeats.
                val indexOfLast = indexOfLast { it.type == pageType }
                take(indexOfLast + 1)
            }
        }
    }
}
