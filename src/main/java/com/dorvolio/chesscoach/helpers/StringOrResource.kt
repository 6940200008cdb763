package com.dorvolio.chesscoach.helpers

import android.content.Context
import androidx.annotation.StringRes
import com.dorvolio.chesscoach.locale.LocaleUtils

/**
 * A text given as it is, or a string resource read in the app's language when it is shown.
 * Compared by value, so equal texts or equal resource ids make equal popup states.
 */
data class StringOrResource(
    val text: String?,
    @StringRes val resourceId: Int?,
    val localeUtils: LocaleUtils?,
) {
    constructor(text: String) : this(text, null, null)

    constructor(@StringRes resourceId: Int, localeUtils: LocaleUtils) : this(null, resourceId, localeUtils)

    fun getString(): String = text ?: localeUtils!!.getLocalizedString(resourceId!!)

    /**
     * Without locale utils the resource is read through the context.
     */
    fun getString(context: Context): String =
        text ?: localeUtils?.getLocalizedString(resourceId!!) ?: context.getString(resourceId!!)
}
