/*
 * Chooses which UI element to nudge a new user toward when a tab opens or an element is clicked,
 * and sends repeated UiElementHighlightRequested events for it through the caller's sink. Elements
 * are marked used in UiUsageDatabase, and only still-unused ones are highlighted. Every public
 * method first passes the shared job to a_2.q, and highlightUiElement hands that same job to
 * g0_2.J.
 */
package com.dorvolio.chesscoach.onboarding

import com.dorvolio.chesscoach.BottomHudButton
import com.dorvolio.chesscoach.GameEvent
import com.dorvolio.chesscoach.GameScreenController

import hb.g0_2
import hb.i_2

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

import pb.a1_2
import pb.r_2

import q4.a_2

import timber.log.Timber

class NewUserGuide(private val uiUsageDatabase: UiUsageDatabase) {

    private val job: r_2 = i_2.d()

    /**
     * After initialDelayMs, sends one request, then waits loopDelayMs, repeating for as long as
     * the coroutine stays active.
     */
    private suspend fun highlightUiElement(
        uiElement: UiElement,
        initialDelayMs: Long,
        loopDelayMs: Long,
        eventsSink: suspend (GameEvent.UiElementHighlightRequested) -> Unit
    ): a1_2 = a_2.E {
        Timber.d("Will request highlight of $uiElement")
        g0_2.J(this, job) {
            delay(initialDelayMs)
            while (isActive) {
                eventsSink(GameEvent.UiElementHighlightRequested(uiElement))
                delay(loopDelayMs)
            }
        }
    }

    fun onAppDeactivated() {
        a_2.q(job)
    }

    suspend fun onTabOpened(
        bottomHudButton: BottomHudButton,
        eventsSink: suspend (GameEvent.UiElementHighlightRequested) -> Unit
    ) {
        a_2.q(job)
        when(bottomHudButton) {
            // Marks the home tab used, then requests the main menu 3 s later and every 5 s after
            // that, but only if the main menu has not been used yet.
            BottomHudButton.HOME -> {
                uiUsageDatabase.onUiElementUsed(UiElement.HomeTab)

                val uiElement = UiElement.MainMenu
                if (uiUsageDatabase.shouldHighlightUiElement(uiElement)) {
                    highlightUiElement(
                        uiElement,
                        initialDelayMs = 3000,
                        loopDelayMs = 5000,
                        eventsSink
                    )
                }
            }
            BottomHudButton.GAME -> {
                // GAME has no UiElement of its own, so nothing is marked used here.
                scheduleNextGameScreenHighlight(eventsSink)
            }
            BottomHudButton.TRAIN -> {
                uiUsageDatabase.onUiElementUsed(UiElement.TrainTab)
            }
            BottomHudButton.LESSONS -> {
                uiUsageDatabase.onUiElementUsed(UiElement.LessonsTab)
            }
        }
    }

    private suspend fun scheduleNextGameScreenHighlight(eventsSink: suspend (GameEvent.UiElementHighlightRequested) -> Unit) {
        // Picks the first entry not yet used, in list order; once all six are used, it returns
        // without scheduling anything. Example: with HINT used, UNDO is requested after 20 s and
        // again every 20 s.
        val uiElement = GAME_SCREEN_HIGHLIGHTS
            .firstOrNull { uiUsageDatabase.shouldHighlightUiElement(it) }
            ?: return

        highlightUiElement(
            uiElement,
            initialDelayMs = 20_000,
            loopDelayMs = 20_000,
            eventsSink
        )
    }

    suspend fun onUiElementClicked(
        uiElement: UiElement,
        eventsSink: suspend (GameEvent.UiElementHighlightRequested) -> Unit
    ) {
        a_2.q(job)
        // Recording the use before scheduling makes the pick below skip the element that was just
        // clicked.
        this.uiUsageDatabase.onUiElementUsed(uiElement)

        when (uiElement) {
            is UiElement.GameScreenButton -> scheduleNextGameScreenHighlight(eventsSink)
            else -> {}
        }
    }

    companion object {
        /**
         * List order sets priority: game buttons come first, then tabs. NEXT is not included.
         */
        private val GAME_SCREEN_HIGHLIGHTS = listOf<UiElement>(
            UiElement.GameScreenButton(GameScreenController.GameButton.HINT),
            UiElement.GameScreenButton(GameScreenController.GameButton.UNDO),
            UiElement.GameScreenButton(GameScreenController.GameButton.MENU),
            UiElement.HomeTab,
            UiElement.TrainTab,
            UiElement.LessonsTab,
        )
    }
}
