/*
 * Contract for app locale handling: reading and changing the translation locale, fetching string
 * resources in English or in that locale, and joining two strings.
 */
package com.dorvolio.chesscoach.locale

import androidx.annotation.StringRes
import com.dorvolio.chesscoach.TranslationLocale

interface LocaleUtils {
    fun currentLocale(): TranslationLocale
    fun getEnglishString(@StringRes resourceId: Int): String
    fun getLocalizedString(@StringRes resourceId: Int): String
    fun getLocalizedString(@StringRes resourceId: Int, vararg formatArgs: Any): String
    fun updateLocale(newLocale: TranslationLocale)
    fun uniteWithDelimiter(one: String, two: String, delimiter: String): String
}
