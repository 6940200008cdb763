/*
 * Contract for recording element use and deciding whether to highlight.
 */
package com.dorvolio.chesscoach.onboarding

interface UiUsageDatabase {
    fun onUiElementUsed(uiElement: UiElement)

    fun shouldHighlightUiElement(uiElement: UiElement): Boolean
}
