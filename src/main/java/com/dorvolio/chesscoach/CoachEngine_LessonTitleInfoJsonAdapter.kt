package com.dorvolio.chesscoach

import ba.g0_2
import ba.l_2
import ba.p_2
import ba.r_2
import ba.x_2
import com.dorvolio.chesscoach.CoachEngine.LessonTitleInfo
import da.f_2

/**
 * Only "title" is required. chapterIndex and chaptersCount may be missing or null, and then stay
 * null.
 */
class CoachEngine_LessonTitleInfoJsonAdapter(moshi: g0_2) : l_2<LessonTitleInfo>() {
    /**
     * Each name's position is its branch number below: 0 title, 1 chapterIndex, 2 chaptersCount.
     * Reordering them breaks the mapping.
     */
    private val options: p_2 = p_2.a("title", "chapterIndex", "chaptersCount")
    private val stringAdapter: l_2<String> = moshi.c(String::class.java, emptySet(), "title")
    /**
     * javaObjectType requests the boxed Integer so the adapter can carry null. One instance serves
     * both chapter fields.
     */
    private val nullableIntAdapter: l_2<Int?> =
        moshi.c(Int::class.javaObjectType, emptySet(), "chapterIndex")

    /**
     * 49 is 21 for the prefix, 27 for the type path and 1.
     */
    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(CoachEngine.LessonTitleInfo)") }

    override fun fromJson(reader: r_2): LessonTitleInfo {
        reader.c()
        var title: String? = null
        var chapterIndex: Int? = null
        var chaptersCount: Int? = null
        while (reader.j()) {
            when (reader.R(options)) {
                -1 -> {
                    reader.T()
                    reader.U()
                }

                0 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw f_2.j("title", "title", reader)
                }

                1 -> {
                    chapterIndex = nullableIntAdapter.fromJson(reader)
                }

                2 -> {
                    chaptersCount = nullableIntAdapter.fromJson(reader)
                }
            }
        }
        reader.f()
        return LessonTitleInfo(
            title = title
                ?: throw f_2.e("title", "title", reader),
            chapterIndex = chapterIndex,
            chaptersCount = chaptersCount,
        )
    }

    override fun toJson(writer: x_2, value_: LessonTitleInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.m("title")
        stringAdapter.toJson(writer, value_.title)
        writer.m("chapterIndex")
        // Null chapter values are passed on to the adapter here, not skipped.
        nullableIntAdapter.toJson(writer, value_.chapterIndex)
        writer.m("chaptersCount")
        nullableIntAdapter.toJson(writer, value_.chaptersCount)
        writer.h()
    }
}
