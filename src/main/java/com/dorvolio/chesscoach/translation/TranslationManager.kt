/*
 * Returns the translator that serves a given game screen mode.
 */
package com.dorvolio.chesscoach.translation

import com.dorvolio.chesscoach.GameScreenMode

interface TranslationManager {

    fun getTranslatorFor(gameScreen: GameScreenMode): GameScreenTranslation
}
