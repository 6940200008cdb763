/*
 * Creates one AndroidGameScreenTranslation per game screen mode when the manager is built, all
 * sharing the same request manager and events sink. getTranslatorFor then returns the matching
 * one. Each screen keeps a single queue for the manager's whole lifetime, so repeated lookups for
 * a mode reach the same pending phrases.
 */
package com.dorvolio.chesscoach.translation

import com.dorvolio.chesscoach.Analytics
import com.dorvolio.chesscoach.GameScreenMode
import com.dorvolio.chesscoach.TranslationEvent
import com.dorvolio.chesscoach.cloudFunctions.ApiRequestManager

class TranslationManagerImplementation(
    apiRequestManager: ApiRequestManager,
    eventsSink: (TranslationEvent) -> Unit,
    analytics: Analytics,
) : TranslationManager {

    private val playScreenTranslation: GameScreenTranslation = AndroidGameScreenTranslation(GameScreenMode.PLAY, eventsSink, apiRequestManager)
    private val trainScreenTranslation: GameScreenTranslation = AndroidGameScreenTranslation(GameScreenMode.TRAIN, eventsSink, apiRequestManager)
    private val lessonScreenTranslation: GameScreenTranslation = AndroidGameScreenTranslation(GameScreenMode.LESSON, eventsSink, apiRequestManager)

    /**
     * The when must cover every GameScreenMode, so adding a mode also needs a new translator field
     * here.
     */
    override fun getTranslatorFor(gameScreen: GameScreenMode): GameScreenTranslation =
        when (gameScreen) {
            GameScreenMode.PLAY -> playScreenTranslation
            GameScreenMode.TRAIN -> trainScreenTranslation
            GameScreenMode.LESSON -> lessonScreenTranslation
        }
}
