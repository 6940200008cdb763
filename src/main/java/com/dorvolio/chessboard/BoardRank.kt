/*
 * Board ranks 1 to 8 with their row numbers, printed as the bare digit.
 */
package com.dorvolio.chessboard

enum class BoardRank(val row: Int) {
    R1(1),
    R2(2),
    R3(3),
    R4(4),
    R5(5),
    R6(6),
    R7(7),
    R8(8);

    private val displayName = row.toString()

    override fun toString() = displayName

    companion object {

        internal val cachedValues by lazy { values() }

        /**
         * [cachedValues] in reverse order
         */
        internal val topBottomValues = cachedValues.reversed()

        /**
         * Rows outside 1..8 give null; otherwise a linear search matches the row, so 3 returns R3
         * and 0 returns null.
         */
        fun fromIdx(row: Int): BoardRank? = when (row) {
            !in 1..8 -> null
            else -> cachedValues.firstOrNull { it.row == row }
        }
    }
}
