/*
 * Lists what a per-screen translator handles: clearing pending chat, receiving a phrase to
 * translate, being asked to say a phrase by id, and recovering from a translation error either by
 * retrying or by switching to English.
 */
package com.dorvolio.chesscoach.translation

import com.dorvolio.chesscoach.TranslationLocale
import com.dorvolio.chesscoach.UserInterfaceEventType

interface GameScreenTranslation {

    fun handleClearChatAndChoices()

    fun handleReceivedSayAction(
        id: Int,
        originalPlainText: String,
        originalLinkifiedText: String,
        locale: TranslationLocale,
        settingsLocale: TranslationLocale,
        type: UserInterfaceEventType,
        onTranslationError: () -> Unit,
    )

    fun handleSayAction(
        id: Int,
        onComplete: () -> Unit,
        onTranslationError: () -> Unit,
    )

    fun handleSwitchToEnglishOnError()

    fun handleTryAgainOnError()
}
