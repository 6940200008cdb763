/*
 * Reads and writes FeedbackData as a JSON object with three required string properties, using one
 * string adapter from Moshi for all of them. Reading matches names by index against a fixed table
 * and collects the values in nullable locals. It builds the object only once the closing brace has
 * been consumed. Writing emits the three keys in table order.
 */
package com.dorvolio.chesscoach


import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class FeedbackDataJsonAdapter(
    moshi: Moshi
): JsonAdapter<FeedbackData>() {
    /**
     * Positions 0 to 2 here correspond to the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("initialSkillLevel", "currentSkillLevel", "subject")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "initialSkillLevel")

    override fun toString(): String = "GeneratedJsonAdapter(FeedbackData)"

    override fun fromJson(reader: JsonReader): FeedbackData {
        reader.beginObject()
        var initialSkillLevel: String? = null
        var currentSkillLevel: String? = null
        var subject: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null fails immediately, naming the property and the reader's path.
                0 -> initialSkillLevel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("initialSkillLevel", "initialSkillLevel", reader)
                1 -> currentSkillLevel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentSkillLevel", "currentSkillLevel", reader)
                2 -> subject = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subject", "subject", reader)
            }
        }
        reader.endObject()
        // A property absent from the input is reported here. For example, {"subject":"x"} fails on
        // initialSkillLevel, because that is the first check.
        if (initialSkillLevel == null) throw Util.missingProperty("initialSkillLevel", "initialSkillLevel", reader)
        if (currentSkillLevel == null) throw Util.missingProperty("currentSkillLevel", "currentSkillLevel", reader)
        if (subject == null) throw Util.missingProperty("subject", "subject", reader)
        return FeedbackData(
            initialSkillLevel = initialSkillLevel,
            currentSkillLevel = currentSkillLevel,
            subject = subject
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeedbackData?) {
        // Null values must be handled by a null-safe wrapper before they reach this adapter.
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("initialSkillLevel")
        stringAdapter.toJson(writer, value_.initialSkillLevel)
        writer.name("currentSkillLevel")
        stringAdapter.toJson(writer, value_.currentSkillLevel)
        writer.name("subject")
        stringAdapter.toJson(writer, value_.subject)
        writer.endObject()
    }
}
