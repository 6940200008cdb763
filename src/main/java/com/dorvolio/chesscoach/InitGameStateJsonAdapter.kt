/*
 * Reads and writes InitGameState as a flat JSON object, using one Moshi delegate adapter per value
 * type, each shared by every field of that type. fromJson looks up each key in options to get a
 * field index and stores the decoded value in a nullable local. It skips unknown keys, then builds
 * the object after endObject and throws if any field was absent. A field given as JSON null fails
 * immediately. toJson writes all eleven keys in a fixed order and rejects a null value.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class InitGameStateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InitGameState>() {
    /**
     * The position of each name here is the index returned by selectName, which the when in
     * fromJson matches as 0 to 10, so reordering this list means renumbering those branches. Index
     * 9 is "canMoveCharacterPieces", which fills canMoveDrWolfPieces.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("whiteRole", "blackRole",
        "movesHistory", "legalMoves", "piecesAtSquares", "isBlackPawnsStars", "fen", "initialFen",
        "isBoardInteractionEnabled", "canMoveCharacterPieces", "isMeltAnimation")

    /**
     * Shared by whiteRole, blackRole, fen and initialFen; the field name passed is that of the
     * first field using it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "whiteRole")

    /**
     * Shared by movesHistory and legalMoves.
     */
    private val listOfMoveOnBoardAdapter: JsonAdapter<List<MoveOnBoard>> =
        moshi.adapter<List<MoveOnBoard>>(Types.newParameterizedType(List::class.java,
        MoveOnBoard::class.java), emptySet(), "movesHistory")

    /**
     * MutableMap::class.java and Map resolve to the same Java interface, so this finds Moshi's
     * adapter for a String-to-String map.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter<Map<String, String>>(Types.newParameterizedType(MutableMap::class.java,
        String::class.java, String::class.java), emptySet(), "piecesAtSquares")

    /**
     * Shared by the four Boolean flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "isBlackPawnsStars")

    override fun toString(): String = "GeneratedJsonAdapter(InitGameState)"

    override fun fromJson(reader: JsonReader): InitGameState {
        reader.beginObject()
        // Each local stays null until its key is read, so a null after the loop means the key
        // never appeared.
        var whiteRole: String? = null
        var blackRole: String? = null
        var movesHistory: List<MoveOnBoard>? = null
        var legalMoves: List<MoveOnBoard>? = null
        var piecesAtSquares: Map<String, String>? = null
        var isBlackPawnsStars: Boolean? = null
        var fen: String? = null
        var initialFen: String? = null
        var isBoardInteractionEnabled: Boolean? = null
        var canMoveDrWolfPieces: Boolean? = null
        var isMeltAnimation: Boolean? = null
        while (reader.hasNext()) {
            // selectName gives the index in options, or -1 for a name not listed there. If a key
            // appears twice, the later value overwrites the earlier one.
            when (reader.selectName(this.options)) {
                // An explicit JSON null fails here with unexpectedNull, before any missing-key
                // check runs.
                0 -> whiteRole = this.stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("whiteRole", "whiteRole", reader)
                1 -> blackRole = this.stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("blackRole", "blackRole", reader)
                2 -> movesHistory = this.listOfMoveOnBoardAdapter.fromJson(reader)
                        ?: throw unexpectedNull("movesHistory", "movesHistory", reader)
                3 -> legalMoves = this.listOfMoveOnBoardAdapter.fromJson(reader)
                        ?: throw unexpectedNull("legalMoves", "legalMoves", reader)
                4 -> piecesAtSquares = this.mapOfStringStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("piecesAtSquares", "piecesAtSquares", reader)
                5 -> isBlackPawnsStars = this.booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("isBlackPawnsStars", "isBlackPawnsStars", reader)
                6 -> fen = this.stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("fen", "fen", reader)
                7 -> initialFen = this.stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("initialFen", "initialFen", reader)
                8 -> isBoardInteractionEnabled = this.booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("isBoardInteractionEnabled",
                        "isBoardInteractionEnabled", reader)
                // The error reports both the Kotlin property name and the differing JSON key.
                9 -> canMoveDrWolfPieces = this.booleanAdapter.fromJson(reader) ?:
                        throw unexpectedNull("canMoveDrWolfPieces", "canMoveCharacterPieces", reader)
                10 -> isMeltAnimation = this.booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("isMeltAnimation", "isMeltAnimation", reader)
                -1 -> {
                    // When selectName returns -1, it does not consume the name, so both the name
                    // and its value must be skipped to ignore the unknown key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is required, because none has a default; a key that never appeared throws
        // missingProperty with its property and JSON names.
        return InitGameState(
            whiteRole = whiteRole ?: throw missingProperty("whiteRole", "whiteRole", reader),
            blackRole = blackRole ?: throw missingProperty("blackRole", "blackRole", reader),
            movesHistory = movesHistory ?: throw missingProperty("movesHistory", "movesHistory",
                    reader),
            legalMoves = legalMoves ?: throw missingProperty("legalMoves", "legalMoves", reader),
            piecesAtSquares = piecesAtSquares ?: throw missingProperty("piecesAtSquares",
                    "piecesAtSquares", reader),
            isBlackPawnsStars = isBlackPawnsStars ?: throw missingProperty("isBlackPawnsStars",
                    "isBlackPawnsStars", reader),
            fen = fen ?: throw missingProperty("fen", "fen", reader),
            initialFen = initialFen ?: throw missingProperty("initialFen", "initialFen", reader),
            isBoardInteractionEnabled = isBoardInteractionEnabled ?: throw
                    missingProperty("isBoardInteractionEnabled", "isBoardInteractionEnabled",
                    reader),
            canMoveDrWolfPieces = canMoveDrWolfPieces ?: throw
                    missingProperty("canMoveDrWolfPieces", "canMoveCharacterPieces", reader),
            isMeltAnimation = isMeltAnimation ?: throw
                    missingProperty("isMeltAnimation", "isMeltAnimation", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: InitGameState?): Unit {
        // Null is not written as JSON null; callers wanting that must use the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("whiteRole")
        this.stringAdapter.toJson(writer, value.whiteRole)
        writer.name("blackRole")
        this.stringAdapter.toJson(writer, value.blackRole)
        writer.name("movesHistory")
        this.listOfMoveOnBoardAdapter.toJson(writer, value.movesHistory)
        writer.name("legalMoves")
        this.listOfMoveOnBoardAdapter.toJson(writer, value.legalMoves)
        writer.name("piecesAtSquares")
        this.mapOfStringStringAdapter.toJson(writer, value.piecesAtSquares)
        writer.name("isBlackPawnsStars")
        this.booleanAdapter.toJson(writer, value.isBlackPawnsStars)
        writer.name("fen")
        this.stringAdapter.toJson(writer, value.fen)
        writer.name("initialFen")
        this.stringAdapter.toJson(writer, value.initialFen)
        writer.name("isBoardInteractionEnabled")
        this.booleanAdapter.toJson(writer, value.isBoardInteractionEnabled)
        // The key written here matches the one fromJson reads, so canMoveDrWolfPieces survives a
        // round trip.
        writer.name("canMoveCharacterPieces")
        this.booleanAdapter.toJson(writer, value.canMoveDrWolfPieces)
        writer.name("isMeltAnimation")
        this.booleanAdapter.toJson(writer, value.isMeltAnimation)
        writer.endObject()
    }
}
