/*
 * Maps the analyze-position request to a JSON object with initialFen and fen strings, komodo_level
 * and komodo_depth integers, and a moves list of strings. The snake_case names fill komodoLevel
 * and komodoDepth. toJson writes the five names in that order. fromJson takes them in any order,
 * skips unknown names, keeps the last of any repeated name, and builds the request only after the
 * object closes. Every field is required, so a null or absent one raises an error naming both the
 * property and the JSON key.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.ChessEngineAction.ChessEnginePushMovesAndAnalyzePositionRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class CoachEngine_Action_ChessEngineAction_ChessEnginePushMovesAndAnalyzePositionRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChessEnginePushMovesAndAnalyzePositionRequest>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("initialFen", "fen", "komodo_level", "komodo_depth", "moves")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "initialFen")

  /**
   * Moshi's built-in Int adapter reads with nextInt, so a fractional number such as 3.5, or one
   * outside Int range, fails instead of being rounded or clipped.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "komodoLevel")

  /**
   * Types.newParameterizedType keeps the String element type that List::class.java alone would
   * lose. An empty moves array is accepted.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "moves")

  public override fun toJson(writer: JsonWriter, `value_`:
      ChessEnginePushMovesAndAnalyzePositionRequest?): Unit {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("initialFen")
    stringAdapter.toJson(writer, `value_`.initialFen)
    writer.name("fen")
    stringAdapter.toJson(writer, `value_`.fen)
    writer.name("komodo_level")
    intAdapter.toJson(writer, `value_`.komodoLevel)
    writer.name("komodo_depth")
    intAdapter.toJson(writer, `value_`.komodoDepth)
    writer.name("moves")
    listOfStringAdapter.toJson(writer, `value_`.moves)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): ChessEnginePushMovesAndAnalyzePositionRequest {
    var initialFen: String? = null
    var fen: String? = null
    // A nullable holder marks a field not yet seen, so a level or depth of 0 still counts as
    // present.
    var komodoLevel: Int? = null
    var komodoDepth: Int? = null
    var moves: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             initialFen = stringAdapter.fromJson(reader) ?: throw unexpectedNull("initialFen",
                 "initialFen", reader)
        }
        1 -> {
             fen = stringAdapter.fromJson(reader) ?: throw unexpectedNull("fen", "fen", reader)
        }
        2 -> {
             komodoLevel = intAdapter.fromJson(reader) ?: throw unexpectedNull("komodoLevel",
                 "komodo_level", reader)
        }
        3 -> {
             komodoDepth = intAdapter.fromJson(reader) ?: throw unexpectedNull("komodoDepth",
                 "komodo_depth", reader)
        }
        4 -> {
             moves = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull("moves",
                 "moves", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"fen":"f","komodo_level":5,"moves":[]} is read through, then throws for initialFen
    // first, since the checks run in argument order.
    return ChessEnginePushMovesAndAnalyzePositionRequest(
        initialFen = initialFen ?: throw missingProperty("initialFen", "initialFen", reader),
        fen = fen ?: throw missingProperty("fen", "fen", reader),
        komodoLevel = komodoLevel ?: throw missingProperty("komodoLevel", "komodo_level", reader),
        komodoDepth = komodoDepth ?: throw missingProperty("komodoDepth", "komodo_depth", reader),
        moves = moves ?: throw missingProperty("moves", "moves", reader)
    )
  }

  /**
   * The capacity 104 equals the built text: 21 + 82 + 1 characters.
   */
  public override fun toString(): String = buildString(104) {
      append("GeneratedJsonAdapter(").append("CoachEngine.Action.ChessEngineAction.ChessEnginePushMovesAndAnalyzePositionRequest").append(')')
    }
}
