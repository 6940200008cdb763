/*
 * Converts CoachEngine.AppModeData to and from a JSON object with "activeGameScreen",
 * "showCapturedPiecesForLesson" and "lessonKey". Only activeGameScreen is required and cannot be
 * null. The other two use adapters that allow null, so an absent key and a JSON null both give
 * null. Each of the three keys has its own adapter from Moshi, chosen by the Kotlin type. Writing
 * always emits all three names in that fixed order.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CoachEngine_AppModeDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoachEngine.AppModeData>() {
    /**
     * The indexes from selectName follow this order: 0 activeGameScreen, 1
     * showCapturedPiecesForLesson, 2 lessonKey.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("activeGameScreen", "showCapturedPiecesForLesson", "lessonKey")

    private val gameScreenModeAdapter: JsonAdapter<GameScreenMode> =
        moshi.adapter<GameScreenMode>(
            GameScreenMode::class.java,
            emptySet(),
            "activeGameScreen"
        )

    /**
     * javaObjectType asks for the boxed java.lang.Boolean, which can hold null, rather than the
     * primitive boolean.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType,
            emptySet(),
            "showCapturedPiecesForLesson"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "lessonKey"
        )

    /**
     * Capacity 45 is 21 + 23 + 1: the prefix, "CoachEngine.AppModeData" and the parenthesis.
     */
    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CoachEngine.AppModeData").append(')')
    }

    public override fun fromJson(reader: JsonReader): CoachEngine.AppModeData {
        var activeGameScreen_: GameScreenMode? = null
        var showCapturedPiecesForLesson_: Boolean? = null
        var lessonKey_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Only this key is checked for null while the keys are being read.
                0 -> activeGameScreen_ = gameScreenModeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("activeGameScreen", "activeGameScreen", reader)
                // With no null check, {"showCapturedPiecesForLesson": null} and an object without
                // the key both leave the value null.
                1 -> showCapturedPiecesForLesson_ = nullableBooleanAdapter.fromJson(reader)
                2 -> lessonKey_ = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only activeGameScreen can make construction fail; for example {"lessonKey": "x"} throws
        // here because the screen mode is missing.
        return CoachEngine.AppModeData(
            activeGameScreen = activeGameScreen_ ?: throw Util.missingProperty("activeGameScreen",
                    "activeGameScreen", reader),
            showCapturedPiecesForLesson = showCapturedPiecesForLesson_,
            lessonKey = lessonKey_
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CoachEngine.AppModeData?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activeGameScreen")
        gameScreenModeAdapter.toJson(writer, value_.activeGameScreen)
        writer.name("showCapturedPiecesForLesson")
        // Null values go to the nullable adapters instead of throwing, so reading them back gives
        // null again.
        nullableBooleanAdapter.toJson(writer, value_.showCapturedPiecesForLesson)
        writer.name("lessonKey")
        nullableStringAdapter.toJson(writer, value_.lessonKey)
        writer.endObject()
    }
}
