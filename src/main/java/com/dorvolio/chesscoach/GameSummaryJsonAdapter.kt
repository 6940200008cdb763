/*
 * Converts GameSummary to and from a JSON object through Moshi, handing each property to a nested
 * adapter that is obtained once from the Moshi instance when this adapter is built. Reading
 * collects the properties into local variables and records in a bit mask which defaulted
 * properties appeared. It then builds the object through the ordinary constructor, or, when a
 * default is needed, through Kotlin's synthetic defaults constructor, which is found by reflection
 * and cached. Writing emits every property in one fixed order.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class GameSummaryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GameSummary>() {
    /**
     * Cached reflective constructor, looked up only on the first read that lacks progress or
     * buttons. It is volatile so other threads see the stored reference; two racing threads may
     * both look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<GameSummary>? = null

    /**
     * selectName returns the position of a matched key in this list, so the case numbers in
     * fromJson must follow this order; inserting or reordering names here requires renumbering
     * those cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "withHelp", "winrate",
            "winrateComment", "againstString", "againstCommentString", "movesSummary", "progressString",
            "progress", "buttons", "movesDefinition")

    /**
     * Shared by title, winrateComment, againstString and progressString; the last argument is the
     * property name Moshi can use in error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val gameHelpStatsAdapter: JsonAdapter<GameHelpStats> =
        moshi.adapter(GameHelpStats::class.java, emptySet(), "withHelp")

    private val winrateAdapter: JsonAdapter<Winrate> =
        moshi.adapter(Winrate::class.java, emptySet(), "winrate")

    /**
     * Same String type as stringAdapter, but kept separate because againstCommentString is the one
     * property whose null is accepted rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "againstCommentString")

    private val movesSummaryAdapter: JsonAdapter<MovesSummary> =
        moshi.adapter(MovesSummary::class.java, emptySet(), "movesSummary")

    /**
     * Types.newParameterizedType builds the List<GameProgressItem> type, so Moshi resolves a list
     * adapter whose elements go through the GameProgressItem adapter.
     */
    private val listOfGameProgressItemAdapter: JsonAdapter<List<GameProgressItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GameProgressItem::class.java), emptySet(), "progress")

    private val listOfDialogButtonAdapter: JsonAdapter<List<DialogButton>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DialogButton::class.java), emptySet(), "buttons")

    private val movesDefinitionAdapter: JsonAdapter<MovesDefinition> =
        moshi.adapter(MovesDefinition::class.java, emptySet(), "movesDefinition")

    /**
     * Capacity 33 equals the exact length of the built text, 21 + 11 + 1 characters.
     */
    public override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("GameSummary").append(')')
        }

    /**
     * Required properties throw on an explicit null while reading, and on absence once the object
     * has ended; a key seen twice keeps its last value.
     */
    public override fun fromJson(reader: JsonReader): GameSummary {
        var title: String? = null
        var withHelp: GameHelpStats? = null
        var winrate: Winrate? = null
        var winrateComment: String? = null
        var againstString: String? = null
        var againstCommentString: String? = null
        var movesSummary: MovesSummary? = null
        var progressString: String? = null
        var progress: List<GameProgressItem>? = null
        var buttons: List<DialogButton>? = null
        var movesDefinition: MovesDefinition? = null
        // Starts with all 32 bits set. Bit 8 is cleared when progress is read and bit 9 when
        // buttons is read, matching the positions of those parameters in the constructor; for the
        // defaults constructor, a set bit means use the default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    withHelp = gameHelpStatsAdapter.fromJson(reader)
                    if (withHelp == null) {
                        throw Util.unexpectedNull("withHelp", "withHelp", reader)
                    }
                }
                2 -> {
                    winrate = winrateAdapter.fromJson(reader)
                    if (winrate == null) {
                        throw Util.unexpectedNull("winrate", "winrate", reader)
                    }
                }
                3 -> {
                    winrateComment = stringAdapter.fromJson(reader)
                    if (winrateComment == null) {
                        throw Util.unexpectedNull("winrateComment", "winrateComment", reader)
                    }
                }
                4 -> {
                    againstString = stringAdapter.fromJson(reader)
                    if (againstString == null) {
                        throw Util.unexpectedNull("againstString", "againstString", reader)
                    }
                }
                5 -> {
                    // No null check here: an explicit null or a missing key both leave null, which
                    // the nullable property accepts.
                    againstCommentString = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    movesSummary = movesSummaryAdapter.fromJson(reader)
                    if (movesSummary == null) {
                        throw Util.unexpectedNull("movesSummary", "movesSummary", reader)
                    }
                }
                7 -> {
                    progressString = stringAdapter.fromJson(reader)
                    if (progressString == null) {
                        throw Util.unexpectedNull("progressString", "progressString", reader)
                    }
                }
                8 -> {
                    progress = listOfGameProgressItemAdapter.fromJson(reader)
                    if (progress == null) {
                        throw Util.unexpectedNull("progress", "progress", reader)
                    }

                    // Clears bit 8 (0x100), marking progress as supplied so its default is not
                    // applied.
                    mask = mask and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    buttons = listOfDialogButtonAdapter.fromJson(reader)
                    if (buttons == null) {
                        throw Util.unexpectedNull("buttons", "buttons", reader)
                    }

                    // Clears bit 9 (0x200), marking buttons as supplied so its default is not
                    // applied.
                    mask = mask and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    movesDefinition = movesDefinitionAdapter.fromJson(reader)
                    if (movesDefinition == null) {
                        throw Util.unexpectedNull("movesDefinition", "movesDefinition", reader)
                    }
                }
            }
        }
        reader.endObject()
        // 0xFFFFFCFF is -1 with bits 8 and 9 cleared, so this branch runs only when both lists
        // were present and non-null. Example: an object with progress but no buttons leaves mask
        // at 0xFFFFFEFF and takes the reflective branch instead.
        if (mask == 0xFFFFFCFF.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            if (title == null) {
                // Required keys are checked only after the whole object is read, in declaration
                // order, so the error names the first missing one in that order rather than in
                // JSON order.
                throw Util.missingProperty("title", "title", reader)
            }
            if (withHelp == null) {
                throw Util.missingProperty("withHelp", "withHelp", reader)
            }
            if (winrate == null) {
                throw Util.missingProperty("winrate", "winrate", reader)
            }
            if (winrateComment == null) {
                throw Util.missingProperty("winrateComment", "winrateComment", reader)
            }
            if (againstString == null) {
                throw Util.missingProperty("againstString", "againstString", reader)
            }
            if (movesSummary == null) {
                throw Util.missingProperty("movesSummary", "movesSummary", reader)
            }
            if (progressString == null) {
                throw Util.missingProperty("progressString", "progressString", reader)
            }
            if (movesDefinition == null) {
                throw Util.missingProperty("movesDefinition", "movesDefinition", reader)
            }
            // The list casts hold because the mask test above proves both lists were read and
            // checked non-null.
            return GameSummary(
                title = title,
                withHelp = withHelp,
                winrate = winrate,
                winrateComment = winrateComment,
                againstString = againstString,
                againstCommentString = againstCommentString,
                progress = progress as List<GameProgressItem>,
                buttons = buttons as List<DialogButton>,
                movesSummary = movesSummary,
                progressString = progressString,
                movesDefinition = movesDefinition
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GameSummary> = this.constructorRef ?:
                    GameSummary::class.java.getDeclaredConstructor(String::class.java,
                        GameHelpStats::class.java, Winrate::class.java, String::class.java,
                        String::class.java, String::class.java, MovesSummary::class.java,
                        String::class.java, List::class.java, List::class.java,
                        MovesDefinition::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Stores the lookup so later reads reuse it. The parameter list is the
                        // eleven property types followed by the int mask and the
                        // DefaultConstructorMarker that Kotlin appends to defaults constructors.
                        this.constructorRef = it
                    }
            // The same required-property checks repeat on this path, so a missing key still throws
            // missingProperty before reflection is attempted.
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            if (withHelp == null) {
                throw Util.missingProperty("withHelp", "withHelp", reader)
            }
            if (winrate == null) {
                throw Util.missingProperty("winrate", "winrate", reader)
            }
            if (winrateComment == null) {
                throw Util.missingProperty("winrateComment", "winrateComment", reader)
            }
            if (againstString == null) {
                throw Util.missingProperty("againstString", "againstString", reader)
            }
            if (movesSummary == null) {
                throw Util.missingProperty("movesSummary", "movesSummary", reader)
            }
            if (progressString == null) {
                throw Util.missingProperty("progressString", "progressString", reader)
            }
            if (movesDefinition == null) {
                throw Util.missingProperty("movesDefinition", "movesDefinition", reader)
            }
            // Passes mask so the constructor substitutes emptyList() for progress or buttons
            // wherever its bit is still set, and the trailing null fills the marker parameter.
            // Kotlin consults only the bits of parameters that have defaults, so the other set
            // bits have no effect.
            return localConstructor.newInstance(
                title,
                withHelp,
                winrate,
                winrateComment,
                againstString,
                againstCommentString,
                movesSummary,
                progressString,
                progress,
                buttons,
                movesDefinition,
                mask,
                null
            )
        }
    }

    /**
     * Writes all eleven keys in a fixed order, whatever order they were read in. A null
     * GameSummary throws unless the adapter is wrapped with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: GameSummary?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("withHelp")
        gameHelpStatsAdapter.toJson(writer, value_.withHelp)
        writer.name("winrate")
        winrateAdapter.toJson(writer, value_.winrate)
        writer.name("winrateComment")
        stringAdapter.toJson(writer, value_.winrateComment)
        writer.name("againstString")
        stringAdapter.toJson(writer, value_.againstString)
        writer.name("againstCommentString")
        // againstCommentString may be null; the nullable adapter hands that null to the writer.
        nullableStringAdapter.toJson(writer, value_.againstCommentString)
        writer.name("movesSummary")
        movesSummaryAdapter.toJson(writer, value_.movesSummary)
        writer.name("progressString")
        stringAdapter.toJson(writer, value_.progressString)
        writer.name("progress")
        listOfGameProgressItemAdapter.toJson(writer, value_.progress)
        writer.name("buttons")
        listOfDialogButtonAdapter.toJson(writer, value_.buttons)
        writer.name("movesDefinition")
        movesDefinitionAdapter.toJson(writer, value_.movesDefinition)
        writer.endObject()
    }
}
