/*
 * Board files A to H with 1-based column numbers, printed as lowercase letters.
 */
package com.dorvolio.chessboard

import java.util.Locale

enum class BoardFile(val column: Int) {
    A(1),
    B(2),
    C(3),
    D(4),
    E(5),
    F(6),
    G(7),
    H(8);

    private val displayName = name.lowercase(Locale.ENGLISH)

    override fun toString() = displayName

    companion object {

        internal val cachedValues by lazy { values() }

        /**
         * Columns outside 1..8 give null; otherwise column 1 maps to array index 0, so 5 yields E.
         */
        fun fromIdx(column: Int): BoardFile? = when (column) {
            !in 1..8 -> null
            else -> cachedValues[column - 1]
        }
    }
}
