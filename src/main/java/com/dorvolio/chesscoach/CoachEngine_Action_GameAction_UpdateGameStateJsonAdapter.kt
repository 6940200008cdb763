/*
 * Converts an UpdateGameState to and from a JSON object with one required member, "gameState",
 * whose InitGameState value is handled by the adapter Moshi resolves for that type.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.GameAction.UpdateGameState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class CoachEngine_Action_GameAction_UpdateGameStateJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateGameState>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gameState")

    private val initGameStateAdapter: JsonAdapter<InitGameState> = moshi.adapter(InitGameState::class.java,
        emptySet(), "gameState")

    /**
     * 67 = 21 for the prefix + 45 for the type name + 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(67) {
        append("GeneratedJsonAdapter(").append("CoachEngine.Action.GameAction.UpdateGameState")
            .append(')')
    }

    public override fun fromJson(reader: JsonReader): UpdateGameState {
        var gameState: InitGameState? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The delegate consumes the whole nested JSON value of the state before the
                    // loop calls hasNext again. A JSON null here fails at once.
                    gameState = initGameStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameState",
                        "gameState", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateGameState(
            gameState = gameState ?: throw Util.missingProperty("gameState", "gameState", reader)
        )
    }

    /**
     * A null argument throws rather than producing JSON null, unless a nullSafe wrapper is placed
     * around this adapter.
     */
    public override fun toJson(writer: JsonWriter, value_: UpdateGameState?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gameState")
        initGameStateAdapter.toJson(writer, value_.gameState)
        writer.endObject()
    }
}
