/*
 * Stores an Opponent in JSON as a bare id string. Reading tries the id as a Coach first, then as a
 * Challenger, and throws if neither matches. An id known to both always reads back as a Coach.
 * Writing a null Opponent writes JSON null.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

object OpponentJsonAdapter : JsonAdapter<Opponent>() {
    override fun fromJson(reader: JsonReader): Opponent =
        reader.nextString().let { id -> Coach.getByIdOrNull(id)
                ?.let(::OpponentCoach) ?: Challenger.getByIdOrNull(id)?.let(::OpponentChallenger) ?:
                throw IllegalStateException("Opponent must be either Coach or Challenger") }

    override fun toJson(writer: JsonWriter, value: Opponent?) {
        writer.value(when(value) {
            is OpponentCoach -> value.coach.id
            is OpponentChallenger -> value.challenger.id
            null -> null
        })
    }
}
