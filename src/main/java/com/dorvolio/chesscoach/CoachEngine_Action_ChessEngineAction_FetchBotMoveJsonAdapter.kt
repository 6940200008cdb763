/*
 * Converts a FetchBotMove action to and from a JSON object keyed fen, komodoElo, personality and
 * book. The first three are required and book is optional. Reading fills nullable locals and
 * builds the action once the object ends; writing always passes all four keys to the writer in
 * that order.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.ChessEngineAction.FetchBotMove
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CoachEngine_Action_ChessEngineAction_FetchBotMoveJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FetchBotMove>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fen", "komodoElo", "personality",
      "book")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fen")

  /**
   * Int::class.java is the primitive int class, so Moshi supplies its built-in integer adapter;
   * komodoElo must therefore be an integral JSON number.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "komodoElo")

  /**
   * This is the only delegate whose result is allowed to be null.
   */
  private val nullableOpeningBookAdapter: JsonAdapter<OpeningBook?> =
      moshi.adapter(OpeningBook::class.java, emptySet(), "book")

  public override fun toString(): String = buildString(71) { append("GeneratedJsonAdapter(CoachEngine.Action.ChessEngineAction.FetchBotMove)") }

  public override fun fromJson(reader: JsonReader): FetchBotMove {
    var fen: String? = null
    var komodoElo: Int? = null
    var personality: String? = null
    var book: OpeningBook? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> fen = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fen", "fen", reader)
        1 -> komodoElo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("komodoElo",
            "komodoElo", reader)
        2 -> personality = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personality",
            "personality", reader)
        // There is no null check here, so "book": null and a missing "book" both end up as a null
        // book in the action.
        3 -> book = nullableOpeningBookAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName must come before skipValue, because selectName returns -1 without consuming
          // the unmatched name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"fen": "...", "personality": "..."}, construction stops at komodoElo with a
    // missing-property error.
    return FetchBotMove(
        fen = fen ?: throw Util.missingProperty("fen", "fen", reader),
        komodoElo = komodoElo ?: throw Util.missingProperty("komodoElo", "komodoElo", reader),
        personality = personality ?: throw Util.missingProperty("personality", "personality",
            reader),
        book = book
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FetchBotMove?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fen")
    stringAdapter.toJson(writer, value_.fen)
    writer.name("komodoElo")
    intAdapter.toJson(writer, value_.komodoElo)
    writer.name("personality")
    stringAdapter.toJson(writer, value_.personality)
    writer.name("book")
    nullableOpeningBookAdapter.toJson(writer, value_.book)
    writer.endObject()
  }
}
