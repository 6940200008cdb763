/*
 * Serializes a LessonsState action as a JSON object carrying two integer scores and a list of
 * lesson sections. The JSON key "possible_points" is mapped to the property possiblePoints, while
 * the other names match the properties. One primitive-int adapter is reused for both scores. A
 * list adapter, built from a parameterized List<LessonSection> type, converts each section through
 * its own adapter. All three keys are required on read, and all three are always written.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.GlobalAction.LessonsState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class CoachEngine_Action_GlobalAction_LessonsStateJsonAdapter : JsonAdapter<LessonsState> {
    private val options: JsonReader.Options

    /**
     * Requested for the primitive int class, and used for both points and possible_points.
     */
    private val intAdapter: JsonAdapter<Int>

    private val listOfLessonSectionAdapter: JsonAdapter<List<LessonSection>>

    public constructor(moshi: Moshi) {
        // JSON spelling lives only here and in toJson. Renaming "possible_points" must be done in
        // both places and in the error-message calls.
        this.options = JsonReader.Options.of("points", "possible_points", "lessonSections")
        this@CoachEngine_Action_GlobalAction_LessonsStateJsonAdapter.intAdapter =
                moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "points")
        // Types.newParameterizedType builds the List<LessonSection> type at runtime, so Moshi can
        // resolve an element-aware collection adapter that a raw List class could not provide.
        this@CoachEngine_Action_GlobalAction_LessonsStateJsonAdapter.listOfLessonSectionAdapter =
                moshi.adapter<List<LessonSection>>(Types.newParameterizedType(List::class.java,
                        LessonSection::class.java), emptySet(), "lessonSections")
    }

    override fun fromJson(reader: JsonReader): LessonsState {
        var points: Int? = null
        var possiblePoints: Int? = null
        var lessonSections: List<LessonSection>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    points = intAdapter.fromJson(reader) ?: throw unexpectedNull("points", "points", reader)
                }
                1 -> {
                    // The error names both spellings, the property possiblePoints and the JSON key
                    // possible_points, which helps trace a bad payload.
                    possiblePoints = intAdapter.fromJson(reader) ?: throw unexpectedNull("possiblePoints",
                            "possible_points", reader)
                }
                2 -> {
                    lessonSections = listOfLessonSectionAdapter.fromJson(reader) ?: throw unexpectedNull("lessonSections",
                            "lessonSections", reader)
                }
            }
        }
        reader.endObject()
        // Validation runs in argument order. Input holding only {"lessonSections": []} fails on
        // points first, and possiblePoints is never examined.
        return LessonsState(
                points
                        ?: throw missingProperty("points", "points", reader),
                possiblePoints
                        ?: throw missingProperty("possiblePoints", "possible_points", reader),
                lessonSections
                        ?: throw missingProperty("lessonSections", "lessonSections", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LessonsState?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("points")
            intAdapter.toJson(writer, value_.points)
            // Writes the snake_case key, so output read back by fromJson matches table index 1.
            writer.name("possible_points")
            intAdapter.toJson(writer, value_.possiblePoints)
            writer.name("lessonSections")
            listOfLessonSectionAdapter.toJson(writer, value_.lessonSections)
            writer.endObject()
        }
    }

    /**
     * 66 = 21 + 44 + 1 closing parenthesis.
     */
    public override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(").append("CoachEngine.Action.GlobalAction.LessonsState")
        append(')')
    }
}
