/*
 * Converts a FetchBotChat action to and from a JSON object with five required members, where the
 * bot property travels under the JSON key "botName". Reading walks the object once, matching keys
 * against a fixed option table and handing each value to a delegate adapter taken from Moshi at
 * construction. Writing emits the same five keys in a fixed order through those same delegates.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.ChessEngineAction.FetchBotChat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CoachEngine_Action_ChessEngineAction_FetchBotChatJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FetchBotChat>() {
  /**
   * The index order here is what the when branches in fromJson switch on, so inserting or
   * reordering a name changes which variable each value lands in.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("initialFen", "fen", "userColor",
      "botName", "moves")

  /**
   * One String delegate serves initialFen, fen and userColor; the last argument only names the
   * property in error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "initialFen")

  private val challengerAdapter: JsonAdapter<Challenger> = moshi.adapter(Challenger::class.java,
      emptySet(), "bot")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "moves")

  public override fun toString(): String = buildString(71) { append("GeneratedJsonAdapter(CoachEngine.Action.ChessEngineAction.FetchBotChat)") }

  public override fun fromJson(reader: JsonReader): FetchBotChat {
    var initialFen: String? = null
    var fen: String? = null
    var userColor: String? = null
    var bot: Challenger? = null
    var moves: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is simply reassigned, so the later value wins.
      when (reader.selectName(options)) {
        0 -> initialFen = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("initialFen",
            "initialFen", reader)
        1 -> fen = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fen", "fen", reader)
        2 -> userColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userColor",
            "userColor", reader)
        // Error reports name the Kotlin property "bot" together with the JSON key "botName".
        3 -> bot = challengerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bot", "botName",
            reader)
        4 -> moves = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moves",
            "moves", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each ?: check here catches a key that never appeared. For example, an object lacking "moves"
    // is read to its end and then throws a missing-property error naming moves, while an explicit
    // null was already rejected inside the loop.
    return FetchBotChat(
        initialFen = initialFen ?: throw Util.missingProperty("initialFen", "initialFen", reader),
        fen = fen ?: throw Util.missingProperty("fen", "fen", reader),
        userColor = userColor ?: throw Util.missingProperty("userColor", "userColor", reader),
        bot = bot ?: throw Util.missingProperty("bot", "botName", reader),
        moves = moves ?: throw Util.missingProperty("moves", "moves", reader)
    )
  }

  /**
   * Rejects a null value instead of writing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: FetchBotChat?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("initialFen")
    stringAdapter.toJson(writer, value_.initialFen)
    writer.name("fen")
    stringAdapter.toJson(writer, value_.fen)
    writer.name("userColor")
    stringAdapter.toJson(writer, value_.userColor)
    writer.name("botName")
    challengerAdapter.toJson(writer, value_.bot)
    writer.name("moves")
    listOfStringAdapter.toJson(writer, value_.moves)
    writer.endObject()
  }
}
