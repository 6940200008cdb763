package com.dorvolio.chessboard

import com.dorvolio.entities.Color
import nb.k_2
import za.i_2

data class CastlingRights(private val rights: Set<i_2> = emptySet()) {

    /**
     * Builds a new set, so this instance is left unchanged.
     */
    fun filter(predicate: k_2): CastlingRights = CastlingRights(rights.filterTo(mutableSetOf(), predicate))

    operator fun get(color: Color, type: CastlingType): Boolean = i_2(color, type) in rights

    val isEmpty: Boolean get() = rights.isEmpty()

    operator fun iterator() = rights.iterator()

    companion object {

        // Both castling types for each color, with insertion order kept by LinkedHashSet.
        val FULL = CastlingRights(
            Color.values().flatMapTo(LinkedHashSet()) { color -> CastlingType.cachedValues.map { i_2(color, it) } }
        )
    }
}
