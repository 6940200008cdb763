/*
 * Serializes a SpecialEffect as a JSON object with three required members whose JSON names differ
 * from the Kotlin properties: "special_effect_type" maps to type, "progress_lessons" to
 * progressLessons and "animationLocation" to location. Each value goes through an adapter resolved
 * at construction, one each for SpecialEffectType, List<String> and Square. fromJson accepts the
 * members in any order and checks for missing ones only after the object ends, reporting the first
 * missing one in the order type, progressLessons, location. toJson writes the members in that same
 * order.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chessboard.Square
import com.dorvolio.chesscoach.CoachEngine.Action.GameAction.SpecialEffect
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class CoachEngine_Action_GameAction_SpecialEffectJsonAdapter(moshi: Moshi) :
    JsonAdapter<SpecialEffect>() {
    private val options: JsonReader.Options = JsonReader.Options.of("special_effect_type", "progress_lessons",
        "animationLocation")

    private val specialEffectTypeAdapter: JsonAdapter<SpecialEffectType> = moshi.adapter(SpecialEffectType::class.java,
        emptySet(), "type")

    /**
     * The List<String> type is built with Types.newParameterizedType because a class literal
     * cannot express the element type. An empty JSON array is accepted; only null fails.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "progressLessons")

    private val squareAdapter: JsonAdapter<Square> = moshi.adapter(Square::class.java, emptySet(), "location")

    /**
     * 65 = 21 for the prefix + 43 for the type name + 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("CoachEngine.Action.GameAction.SpecialEffect").append(')')
    }

    public override fun fromJson(reader: JsonReader): SpecialEffect {
        var type: SpecialEffectType? = null
        var progressLessons: List<String>? = null
        var location: Square? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"animationLocation":…, "extra":1, "special_effect_type":…} fills
            // location at index 2, skips "extra" at -1 and fills type at index 0. Construction
            // then fails because "progress_lessons" never appeared.
            when (reader.selectName(options)) {
                0 -> {
                    type = specialEffectTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "special_effect_type", reader)
                }
                1 -> {
                    progressLessons = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progressLessons",
                        "progress_lessons", reader)
                }
                2 -> {
                    location = squareAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
                        "animationLocation", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SpecialEffect(
            type = type ?: throw Util.missingProperty("type", "special_effect_type", reader),
            progressLessons = progressLessons ?: throw Util.missingProperty("progressLessons", "progress_lessons",
                    reader),
            location = location ?: throw Util.missingProperty("location", "animationLocation", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SpecialEffect?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("special_effect_type")
        specialEffectTypeAdapter.toJson(writer, value_.type)
        writer.name("progress_lessons")
        listOfStringAdapter.toJson(writer, value_.progressLessons)
        writer.name("animationLocation")
        squareAdapter.toJson(writer, value_.location)
        writer.endObject()
    }
}
