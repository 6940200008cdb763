/*
 * Returns these paywall values unchanged for the English locale and null for every other locale.
 */
@file:JvmName("JsonRemoteConfigsKt")

package com.dorvolio.chesscoach.remoteConfig

import com.dorvolio.chesscoach.TranslationLocale

fun JsonRemoteConfigs.PaywallRemoteValues.ifEnglish(translationLocale: TranslationLocale): JsonRemoteConfigs.PaywallRemoteValues? {
    return if (translationLocale == TranslationLocale.EN) this else null
}
