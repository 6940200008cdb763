/*
 * Converts a CoachEngine.Event.JsGameEvent.ChessEngineResult to and from a JSON object using
 * Moshi. fromJson reads the object's keys in one pass, matching each against options by position
 * and holding each value in a local; only after endObject does it check the three required fields
 * and build the result. toJson writes all seven keys back in a fixed order, under the same names
 * that options accepts, so its output reads back through fromJson. The field adapters are looked
 * up from the Moshi instance once, at construction, and both directions share them.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoachEngine_Event_JsGameEvent_ChessEngineResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoachEngine.Event.JsGameEvent.ChessEngineResult>() {
    /**
     * The position of each name here is the number of the when branch that handles it in fromJson,
     * so adding or reordering a name means renumbering those branches. These are the JSON key
     * names, not the Kotlin property names: komodo_depth and komodo_level use underscores while
     * komodoElo does not.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gameScreen", "fen",
            "komodo_depth", "komodo_level", "komodoElo", "detailedResults", "botName")

    private val gameScreenModeAdapter: JsonAdapter<GameScreenMode> =
            moshi.adapter<GameScreenMode>(GameScreenMode::class.java, emptySet(), "gameScreen")

    /**
     * Shared by fen and detailedResults. Because it is non-nullable, each use adds its own null
     * check.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "fen")

    /**
     * A single adapter serves all three Komodo fields. It is built for the boxed Integer type, so
     * a JSON null reads as a Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "komodoDepth")

    private val nullableChallengerAdapter: JsonAdapter<Challenger?> = moshi.adapter<Challenger?>(
        Challenger::class.java, emptySet(), "botName")

    override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter").append('(').append("CoachEngine.Event.JsGameEvent.ChessEngineResult").append(')')
    }

    override fun fromJson(reader: JsonReader): CoachEngine.Event.JsGameEvent.ChessEngineResult {
        reader.beginObject()
        var gameScreen: GameScreenMode? = null
        var fen: String? = null
        var komodoDepth: Int? = null
        var komodoLevel: Int? = null
        var komodoElo: Int? = null
        var detailedResults: String? = null
        var botName: Challenger? = null
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for any key not listed.
            // Unknown keys and their values are skipped, so extra fields are ignored rather than
            // rejected. If a key is repeated, the later value overwrites the earlier one.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field fails here at once through
                    // unexpectedNull. An absent key is caught only after the loop, through
                    // missingProperty.
                    gameScreen = this.gameScreenModeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameScreen",
                        "gameScreen", reader)
                }
                1 -> {
                    fen = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fen", "fen", reader)
                }
                2 -> {
                    // Nullable fields accept both null and a missing key; in either case the local
                    // stays null.
                    komodoDepth = this.nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    komodoLevel = this.nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    komodoElo = this.nullableIntAdapter.fromJson(reader)
                }
                5 -> {
                    detailedResults = this.stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("detailedResults", "detailedResults", reader)
                }
                6 -> {
                    botName = this.nullableChallengerAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Only the first missing required field is reported, checked in the order gameScreen, fen,
        // detailedResults. For example, an object holding only komodoElo fails on gameScreen.
        if (gameScreen == null) {
            throw Util.missingProperty("gameScreen", "gameScreen", reader)
        } else if (fen == null) {
            throw Util.missingProperty("fen", "fen", reader)
        } else if (detailedResults == null) {
            throw Util.missingProperty("detailedResults", "detailedResults", reader)
        }
        return CoachEngine.Event.JsGameEvent.ChessEngineResult(gameScreen, fen, komodoDepth, komodoLevel,
                komodoElo, detailedResults, botName)
    }

    /**
     * Throws on a null value instead of writing JSON null; callers that need nulls wrap this
     * adapter with nullSafe(). Every property is written, including null ones. Whether a null
     * Komodo value or botName appears as a null entry or is dropped depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CoachEngine.Event.JsGameEvent.ChessEngineResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gameScreen")
        this.gameScreenModeAdapter.toJson(writer, value_.gameScreen)
        writer.name("fen")
        this.stringAdapter.toJson(writer, value_.fen)
        writer.name("komodo_depth")
        this.nullableIntAdapter.toJson(writer, value_.komodoDepth)
        writer.name("komodo_level")
        this.nullableIntAdapter.toJson(writer, value_.komodoLevel)
        writer.name("komodoElo")
        this.nullableIntAdapter.toJson(writer, value_.komodoElo)
        writer.name("detailedResults")
        this.stringAdapter.toJson(writer, value_.detailedResults)
        writer.name("botName")
        this.nullableChallengerAdapter.toJson(writer, value_.botName)
        writer.endObject()
    }
}
