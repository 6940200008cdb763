/*
 * Holds castling rights as (color, type) pairs. Filtering builds a new instance and leaves this
 * one unchanged.
 */
package com.dorvolio.chessboard

import com.dorvolio.entities.Color

data class CastlingRights(private val rights: Set<Pair<Color, CastlingType>> = emptySet()) {

    fun filter(predicate: (Pair<Color, CastlingType>) -> Boolean): CastlingRights = CastlingRights(rights.filterTo(mutableSetOf(), predicate))

    /**
     * True only when that exact pair is present.
     */
    operator fun get(color: Color, type: CastlingType): Boolean = Pair(color, type) in rights

    val isEmpty: Boolean get() = rights.isEmpty()

    operator fun iterator() = rights.iterator()

    companion object {

        // Pairs every color with both castling types.
        val FULL = CastlingRights(
            Color.values().flatMapTo(LinkedHashSet()) { color -> CastlingType.cachedValues.map { Pair(color, it) } }
        )
    }
}
