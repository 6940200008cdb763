/*
 * Translation locales, each carrying its language code; Moshi reads and writes the same codes
 * through the @Json names.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Json

enum class TranslationLocale(val value: String) {

    @Json(name = "de")
    DE("de"),

    @Json(name = "en")
    EN("en"),

    @Json(name = "es")
    ES("es"),

    @Json(name = "fr")
    FR("fr");

    companion object {
        /**
         * Linear search over all entries by exact code; any unmatched string, including one in
         * different case, returns null.
         */
        fun getByValue(valueToFind: String): TranslationLocale? {
            for (translationLocale in values()){
                if (translationLocale.value == valueToFind){
                    return translationLocale
                }
            }
            return null
        }
    }
}
