/*
 * Converts a LegacyChessEngineRequest to and from a JSON object with the keys fen, komodo_level
 * and komodo_depth. One string adapter handles fen, and one int adapter is shared by both numeric
 * fields. Reading gathers each field into a nullable local in whatever order the keys arrive, then
 * builds the request after the object is closed. Writing emits the three keys in a fixed order.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CoachEngine_Action_ChessEngineAction_LegacyChessEngineRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CoachEngine.Action.ChessEngineAction.LegacyChessEngineRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fen", "komodo_level",
      "komodo_depth")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fen")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "komodoLevel")

  public override fun fromJson(reader: JsonReader): CoachEngine.Action.ChessEngineAction.LegacyChessEngineRequest {
    var fen: String? = null
    var komodoLevel: Int? = null
    var komodoDepth: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in options, so 0, 1 and 2 map to fen, komodo_level
      // and komodo_depth, while -1 marks a key not in the list.
      when (reader.selectName(options)) {
        // An explicit JSON null for a known key throws immediately instead of leaving the field
        // unset.
        0 -> fen = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fen", "fen",
            reader)
        1 -> komodoLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("komodoLevel",
            "komodo_level", reader)
        2 -> komodoDepth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("komodoDepth",
            "komodo_depth", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local null, which throws a missing-property error
    // naming both the Kotlin and JSON names. A repeated key keeps its last value.
    return CoachEngine.Action.ChessEngineAction.LegacyChessEngineRequest(
        fen = fen ?: throw Util.missingProperty("fen", "fen", reader),
        komodoLevel = komodoLevel ?: throw Util.missingProperty("komodoLevel", "komodo_level",
            reader),
        komodoDepth = komodoDepth ?: throw Util.missingProperty("komodoDepth", "komodo_depth",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CoachEngine.Action.ChessEngineAction.LegacyChessEngineRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fen")
    stringAdapter.toJson(writer, value_.fen)
    writer.name("komodo_level")
    intAdapter.toJson(writer, value_.komodoLevel)
    writer.name("komodo_depth")
    intAdapter.toJson(writer, value_.komodoDepth)
    writer.endObject()
  }

  public override fun toString(): String = buildString(83) {
      append("GeneratedJsonAdapter(").append("CoachEngine.Action.ChessEngineAction.LegacyChessEngineRequest").append(')')
    }
}
