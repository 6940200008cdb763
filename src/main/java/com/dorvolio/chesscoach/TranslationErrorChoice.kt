/*
 * Enumerates two choices: retry the translation or switch to English.
 */
package com.dorvolio.chesscoach

enum class TranslationErrorChoice {
    TRY_AGAIN,
    SWITCH_TO_ENGLISH,
}
