package com.dorvolio.chesscoach

import ab.a0_2

import ba.g0_2
import ba.l_2
import ba.p_2
import ba.r_2
import ba.x_2

import da.f_2

class FeedbackDataJsonAdapter(
    moshi: g0_2
): l_2<FeedbackData>() {
    /**
     * Branch indices in fromJson follow this order, so renaming or reordering a key means updating
     * its branch.
     */
    private val options: p_2 = p_2.a("initialSkillLevel", "currentSkillLevel", "subject")

    private val stringAdapter: l_2<String> = moshi.c<String>(
        String::class.java,
        a0_2.a,
        "initialSkillLevel")

    override fun toString(): String = "GeneratedJsonAdapter(FeedbackData)"

    override fun fromJson(reader: r_2): FeedbackData {
        reader.c()
        var initialSkillLevel: String? = null
        var currentSkillLevel: String? = null
        var subject: String? = null
        // A repeated key overwrites the earlier value; the last occurrence wins.
        while (reader.j()) {
            when (reader.R(options)) {
                -1 -> {
                    reader.T()
                    reader.U()
                }
                // A JSON null for any of the three fields fails here rather than after the loop.
                0 -> initialSkillLevel = stringAdapter.fromJson(reader) ?: throw f_2.j("initialSkillLevel", "initialSkillLevel", reader)
                1 -> currentSkillLevel = stringAdapter.fromJson(reader) ?: throw f_2.j("currentSkillLevel", "currentSkillLevel", reader)
                2 -> subject = stringAdapter.fromJson(reader) ?: throw f_2.j("subject", "subject", reader)
            }
        }
        reader.f()
        // All three fields are required; an absent key fails here.
        if (initialSkillLevel == null) throw f_2.e("initialSkillLevel", "initialSkillLevel", reader)
        if (currentSkillLevel == null) throw f_2.e("currentSkillLevel", "currentSkillLevel", reader)
        if (subject == null) throw f_2.e("subject", "subject", reader)
        return FeedbackData(
            initialSkillLevel = initialSkillLevel,
            currentSkillLevel = currentSkillLevel,
            subject = subject
        )
    }

    override fun toJson(writer: x_2, value_: FeedbackData?) {
        // Null is rejected rather than written.
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.c()
        writer.m("initialSkillLevel")
        stringAdapter.toJson(writer, value_.initialSkillLevel)
        writer.m("currentSkillLevel")
        stringAdapter.toJson(writer, value_.currentSkillLevel)
        writer.m("subject")
        stringAdapter.toJson(writer, value_.subject)
        writer.h()
    }
}
