package com.dorvolio.chessboard.variants.standard.bitboard

/**
 * Reified so enumValues can resolve T at the inlined call site.
 */
internal inline fun <reified T : Enum<T>> enumSize(): Int {
    return enumValues<T>().size
}
