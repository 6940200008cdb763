package com.dorvolio.chesscoach.helpers

import android.content.Context
import androidx.annotation.StringRes
import com.dorvolio.chesscoach.locale.LocaleUtils

/**
 * A text given either as it stands or as a string resource, looked up in the app's language only
 * when it is shown.
 */
class StringOrResource private constructor(
    private val string: String?,
    @StringRes private val resourceId: Int,
    private val localeUtils: LocaleUtils?,
) {
    constructor(string: String) : this(string, 0, null)

    constructor(@StringRes resourceId: Int, localeUtils: LocaleUtils) : this(null, resourceId, localeUtils)

    fun getString(): String = string ?: localeUtils!!.getLocalizedString(resourceId)

    /**
     * The context is not needed: resources are looked up through LocaleUtils.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getString(context: Context): String = getString()
}
