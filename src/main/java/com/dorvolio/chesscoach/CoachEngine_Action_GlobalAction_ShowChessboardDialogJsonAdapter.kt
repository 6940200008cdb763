/*
 * Reads and writes ShowChessboardDialog as a JSON object with five members: required strings
 * "title" and "text", required lists "arrows" and "highlights", and a nullable "gameState". Each
 * member is delegated to an adapter built once from the shared Moshi instance, and the two list
 * adapters are resolved through parameterized List types. fromJson collects values in any order
 * and checks presence only after the object ends. toJson writes the members in a fixed order.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class CoachEngine_Action_GlobalAction_ShowChessboardDialogJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoachEngine.Action.GlobalAction.ShowChessboardDialog>() {
  /**
   * The indices follow this order, 0 for "title" through 4 for "gameState", and the when branches
   * below depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "text", "arrows",
      "highlights", "gameState")

  /**
   * One String adapter serves both "title" and "text".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val listOfArrowAdapter: JsonAdapter<List<Arrow>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Arrow::class.java), emptySet(),
      "arrows")

  /**
   * The JSON key is "highlights" but the property is highlightSquares, and errors report both
   * names.
   */
  private val listOfHighlightedSquareAdapter: JsonAdapter<List<HighlightedSquare>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HighlightedSquare::class.java),
      emptySet(), "highlightSquares")

  private val nullableInitGameStateAdapter: JsonAdapter<InitGameState?> =
      moshi.adapter(InitGameState::class.java, emptySet(), "gameState")

  override fun toString(): String = "GeneratedJsonAdapter(CoachEngine.Action.GlobalAction.ShowChessboardDialog)"

  override fun fromJson(reader: JsonReader): CoachEngine.Action.GlobalAction.ShowChessboardDialog {
    var title: String? = null
    var text: String? = null
    var arrows: List<Arrow>? = null
    var highlightSquares: List<HighlightedSquare>? = null
    var gameState: InitGameState? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
        }
        1 -> {
          text = stringAdapter.fromJson(reader) ?: throw unexpectedNull("text", "text", reader)
        }
        2 -> {
          arrows = listOfArrowAdapter.fromJson(reader) ?: throw unexpectedNull("arrows", "arrows",
              reader)
        }
        3 -> {
          // An empty list is accepted; only JSON null is rejected.
          highlightSquares =
              listOfHighlightedSquareAdapter.fromJson(reader) ?: throw unexpectedNull("highlightSquares", "highlights", reader)
        }
        4 -> {
          // There is no null check: an explicit null and a missing key both leave gameState null,
          // and that null is passed straight to the constructor.
          gameState = nullableInitGameStateAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CoachEngine.Action.GlobalAction.ShowChessboardDialog(
        title = title ?: throw missingProperty("title", "title", reader),
        text = text ?: throw missingProperty("text", "text", reader),
        arrows = arrows ?: throw missingProperty("arrows", "arrows", reader),
        highlightSquares = highlightSquares ?: throw missingProperty("highlightSquares", "highlights", reader),
        gameState = gameState
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: CoachEngine.Action.GlobalAction.ShowChessboardDialog?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("arrows")
    listOfArrowAdapter.toJson(writer, value_.arrows)
    // Written under "highlights" to match what fromJson reads.
    writer.name("highlights")
    listOfHighlightedSquareAdapter.toJson(writer, value_.highlightSquares)
    writer.name("gameState")
    // Always written, even when gameState is null; the writer's serializeNulls setting decides
    // whether the pair is kept.
    nullableInitGameStateAdapter.toJson(writer, value_.gameState)
    writer.endObject()
  }
}
