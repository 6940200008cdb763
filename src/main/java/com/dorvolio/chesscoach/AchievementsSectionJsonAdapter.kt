package com.dorvolio.chesscoach

import ab.a0_2
import ba.g0_2
import ba.l0_2
import ba.l_2
import ba.p_2
import ba.r_2
import ba.x_2

/**
 * Reads and writes AchievementsSection as a JSON object with five fields, all required and none
 * nullable.
 */
class AchievementsSectionJsonAdapter(
    moshi: g0_2
) : l_2<AchievementsSection>() {
    /**
     * Keep these names in this order: the when in fromJson treats 0 as label through 4 as list,
     * matching positions here.
     */
    private val options: p_2 = p_2.a(
        "label", "icon", "totalAchievementsCount", "presentedAchievementsCount",
        "list"
    )
    private val stringAdapter: l_2<String> = moshi.c(
        String::class.java, a0_2.a,
        "label"
    )
    private val iconAdapter: l_2<Icon> = moshi.c(
        Icon::class.java, a0_2.a,
        "icon"
    )
    /**
     * One Int adapter serves both count fields.
     */
    private val intAdapter: l_2<Int> = moshi.c(
        Int::class.javaPrimitiveType!!,
        a0_2.a, "totalAchievementsCount"
    )
    private val listOfAchievementAdapter: l_2<List<Achievement>> =
        moshi.c(l0_2.f(List::class.java, Achievement::class.java), a0_2.a, "list")

    override fun toString(): String = a8.e_2.g(41, "GeneratedJsonAdapter(AchievementsSection)", "toString(...)")

    override fun fromJson(reader: r_2): AchievementsSection {
        var label: String? = null
        var icon: Icon? = null
        var totalAchievementsCount: Int? = null
        var presentedAchievementsCount: Int? = null
        var list: List<Achievement>? = null
        reader.c()
        while (reader.j()) {
            // -1 matches none of the five names; such an entry sets no field and is not an error.
            when (reader.R(options)) {
                -1 -> {
                    reader.T()
                    reader.U()
                }

                // A JSON null for a known field throws at this point rather than being kept as
                // null.
                0 -> label = stringAdapter.fromJson(reader) ?: throw da.f_2.j(
                    "label",
                    "label", reader
                )

                1 -> icon = iconAdapter.fromJson(reader) ?: throw da.f_2.j("icon", "icon", reader)
                2 -> totalAchievementsCount = intAdapter.fromJson(reader)
                    ?: throw da.f_2.j(
                        "totalAchievementsCount",
                        "totalAchievementsCount", reader
                    )

                3 -> presentedAchievementsCount = intAdapter.fromJson(reader)
                    ?: throw da.f_2.j(
                        "presentedAchievementsCount",
                        "presentedAchievementsCount", reader
                    )

                4 -> list = listOfAchievementAdapter.fromJson(reader)
                    ?: throw da.f_2.j("list", "list", reader)
            }
        }
        // A field that never appeared throws through da.f_2.e, so absent and null fields raise
        // different errors.
        reader.f()
        return AchievementsSection(
            label = label ?: throw da.f_2.e("label", "label", reader),
            icon = icon ?: throw da.f_2.e("icon", "icon", reader),
            totalAchievementsCount = totalAchievementsCount ?: throw da.f_2.e(
                "totalAchievementsCount", "totalAchievementsCount", reader
            ),
            presentedAchievementsCount = presentedAchievementsCount ?: throw da.f_2.e(
                "presentedAchievementsCount", "presentedAchievementsCount",
                reader
            ),
            list = list ?: throw da.f_2.e("list", "list", reader)
        )
    }

    override fun toJson(writer: x_2, value: AchievementsSection?) {
        // Null is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five fields are always written, in the same order as options.
        writer.c()
        writer.m("label")
        stringAdapter.toJson(writer, value.label)
        writer.m("icon")
        iconAdapter.toJson(writer, value.icon)
        writer.m("totalAchievementsCount")
        intAdapter.toJson(writer, value.totalAchievementsCount)
        writer.m("presentedAchievementsCount")
        intAdapter.toJson(writer, value.presentedAchievementsCount)
        writer.m("list")
        listOfAchievementAdapter.toJson(writer, value.list)
        writer.h()
    }
}
