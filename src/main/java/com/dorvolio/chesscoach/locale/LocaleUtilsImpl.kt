/*
 * Resolves string resources against an app-chosen locale that is stored in private shared
 * preferences. It keeps two configuration contexts: one fixed to English, and one rebuilt by
 * updateLocale for the current locale. Construction reads the stored locale, defaulting to EN, and
 * applies it through updateLocale, so localized lookups match the saved choice from the start.
 */
package com.dorvolio.chesscoach.locale

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.content.res.Configuration
import androidx.annotation.StringRes
import androidx.core.content.edit
import com.dorvolio.chesscoach.CachedPreference
import com.dorvolio.chesscoach.TranslationLocale
import com.dorvolio.chesscoach.TranslationLocale.EN
import java.util.Locale

class LocaleUtilsImpl(val context: Context) : LocaleUtils {
    private val preferences: SharedPreferences = context.getSharedPreferences(
        PREFERENCE_ID,
        MODE_PRIVATE
    )
    /**
     * Only assigned here, so getEnglishString ignores any later locale change.
     */
    private var forcedEnglishConfigContext: Context = createConfigContext(EN)
    /**
     * English only until the init block replaces it with the stored locale.
     */
    private var localizedConfigContext: Context =
        createConfigContext(EN)
    private val currentLocalePreference: CachedPreference<TranslationLocale> =
        localeCachedPreferenceNotNull(preferences, LOCALE_ID, EN)

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below
     * currentLocalePreference or it would read that field before it is set.
     */
    init {
        updateLocale(currentLocalePreference.notNull)
    }

    /**
     * Copies the current resources configuration and changes only its locale, so getString on the
     * returned context resolves in that language.
     */
    private fun createConfigContext(locale: TranslationLocale) = with(context) {
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(Locale(locale.value))
        createConfigurationContext(configuration)
    }

    /**
     * Reading falls back to EN's value when the key is missing or getString yields null; writing
     * stores the enum's value through an asynchronous edit.
     */
    private fun localeCachedPreferenceNotNull(
        preferences: SharedPreferences,
        key: String,
        defaultVal: TranslationLocale,
    ): CachedPreference<TranslationLocale> =
        CachedPreference(
            getFromPrefs = { TranslationLocale.getByValue(preferences.getString(key, defaultVal.value) ?: TranslationLocale.EN.value) },
            saveToPrefs = { newVal ->
                preferences.edit {
                    putString(key, newVal?.value)
                }
            },
            defaultValue = { defaultVal }
        )

    override fun currentLocale(): TranslationLocale {
        return currentLocalePreference.notNull
    }

    override fun getEnglishString(@StringRes resourceId: Int): String {
        return forcedEnglishConfigContext.getString(resourceId)
    }

    override fun getLocalizedString(@StringRes resourceId: Int): String {
        return localizedConfigContext.getString(resourceId)
    }

    override fun getLocalizedString(@StringRes resourceId: Int, vararg formatArgs: Any): String {
        return localizedConfigContext.getString(resourceId, *formatArgs)
    }

    /**
     * The preference is written before the context is rebuilt, and both steps run even when
     * newLocale is already current.
     */
    override fun updateLocale(newLocale: TranslationLocale) {
        currentLocalePreference.update(newLocale)
        localizedConfigContext = createConfigContext(newLocale)
    }

    // format "oneDelimitertwo"
    override fun uniteWithDelimiter(one: String, two: String, delimiter: String) = buildString {
        // For example, "e4", "e5" and " - " give "e4 - e5".
        append(one, delimiter, two)
    }

    companion object {
        const val PREFERENCE_ID = "currentLocale"
        const val LOCALE_ID = "localeId"
    }
}
