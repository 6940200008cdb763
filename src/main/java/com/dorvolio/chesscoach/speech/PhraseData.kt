/*
 * Immutable value holding one phrase's id, speaker, screen, plain and linkified text, source and
 * target locales, and the UI event that triggered it, if any.
 */
package com.dorvolio.chesscoach.speech

import com.dorvolio.chesscoach.GameScreenMode
import com.dorvolio.chesscoach.Opponent
import com.dorvolio.chesscoach.TranslationLocale
import com.dorvolio.chesscoach.UserInterfaceEventType

/**
 * As a data class, equality and copy cover every constructor field, so equal ids alone do not make
 * two phrases equal.
 */
data class PhraseData(val id: Int,
                      val opponent: Opponent,
                      val gameScreen: GameScreenMode,
                      val originalPlainText : String,
                      val originalLinkifiedText : String,
                      val needToPronounce: Boolean,
                      val locale: TranslationLocale,
                      val targetLocale: TranslationLocale,
                      val hasPlayerName: Boolean,
                      val triggeredByUIEvent: UserInterfaceEventType?)
