/*
 * Converts an UndoResponse to and from a JSON object with four required members: the move's two
 * squares under "moveFrom" and "moveTo", and two InitGameState values under "gameStateBeforeUndo"
 * and "gameStateAfterUndo". Only two delegate adapters are held, one for Square shared by both
 * squares and one for InitGameState shared by both states. fromJson fills four locals in any key
 * order and builds the result after the object closes, and toJson writes the members in the same
 * order as options.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chessboard.Square
import com.dorvolio.chesscoach.CoachEngine.Action.GameAction.UndoResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class CoachEngine_Action_GameAction_UndoResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UndoResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("moveFrom", "moveTo", "gameStateBeforeUndo",
        "gameStateAfterUndo")

    /**
     * This one adapter serves both from and to.
     */
    private val squareAdapter: JsonAdapter<Square> = moshi.adapter(Square::class.java, emptySet(), "from")

    private val initGameStateAdapter: JsonAdapter<InitGameState> = moshi.adapter(InitGameState::class.java,
        emptySet(), "gameStateBeforeUndo")

    /**
     * 64 = 21 for the prefix + 42 for "CoachEngine.Action.GameAction.UndoResponse" + 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("CoachEngine.Action.GameAction.UndoResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): UndoResponse {
        var from: Square? = null
        var to: Square? = null
        var gameStateBeforeUndo: InitGameState? = null
        var gameStateAfterUndo: InitGameState? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branches 0 to 3 follow the order of options. A key given twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    from = squareAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "moveFrom",
                        reader)
                }
                1 -> {
                    to = squareAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "moveTo", reader)
                }
                2 -> {
                    gameStateBeforeUndo = initGameStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameStateBeforeUndo",
                        "gameStateBeforeUndo", reader)
                }
                3 -> {
                    gameStateAfterUndo = initGameStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameStateAfterUndo",
                        "gameStateAfterUndo", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing checks run in argument order, so if both moveFrom and moveTo are absent, the
        // error names only from.
        return UndoResponse(
            from = from ?: throw Util.missingProperty("from", "moveFrom", reader),
            to = to ?: throw Util.missingProperty("to", "moveTo", reader),
            gameStateBeforeUndo = gameStateBeforeUndo ?: throw Util.missingProperty("gameStateBeforeUndo",
                    "gameStateBeforeUndo", reader),
            gameStateAfterUndo = gameStateAfterUndo ?: throw Util.missingProperty("gameStateAfterUndo",
                    "gameStateAfterUndo", reader)
        )
    }

    /**
     * The Kotlin names from and to are written as "moveFrom" and "moveTo", matching what fromJson
     * reads.
     */
    public override fun toJson(writer: JsonWriter, value_: UndoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("moveFrom")
        squareAdapter.toJson(writer, value_.from)
        writer.name("moveTo")
        squareAdapter.toJson(writer, value_.to)
        writer.name("gameStateBeforeUndo")
        initGameStateAdapter.toJson(writer, value_.gameStateBeforeUndo)
        writer.name("gameStateAfterUndo")
        initGameStateAdapter.toJson(writer, value_.gameStateAfterUndo)
        writer.endObject()
    }
}
