package com.dorvolio.chesscoach

import ab.a0_2
import ba.g0_2
import ba.l_2
import ba.p_2
import ba.r_2
import ba.x_2

/**
 * Every FancyMenuElement field is optional: a missing key or a null both leave the field null, and
 * no field is checked for presence.
 */
class FancyMenuElementJsonAdapter(
    moshi: g0_2,
) : l_2<FancyMenuElement>() {
    /**
     * Branch numbers in fromJson follow this order, 0 for "iconId" through 4 for "slider"; reorder
     * both together.
     */
    private val options = p_2.a("iconId", "switchState", "text", "badge", "slider")
    private val nullableStringAdapter: l_2<String?> = moshi.c(String::class.java, a0_2.a, "iconId")
    /**
     * Boxed types rather than primitives, so a null switchState or badge can be read and written.
     */
    private val nullableBooleanAdapter: l_2<Boolean?> = moshi.c(Boolean::class.javaObjectType, a0_2.a, "switchState")
    private val nullableIntAdapter: l_2<Int?> = moshi.c(Int::class.javaObjectType, a0_2.a, "badge")
    private val nullableMenuElementSliderAdapter: l_2<MenuElementSlider?> =
        moshi.c(MenuElementSlider::class.java, a0_2.a, "slider")

    override fun toString(): String = "GeneratedJsonAdapter(FancyMenuElement)"

    override fun fromJson(reader: r_2): FancyMenuElement {
        var iconId: String? = null
        var switchState: Boolean? = null
        var text: String? = null
        var badge: Int? = null
        var slider: MenuElementSlider? = null
        reader.c()
        while (reader.j()) {
            when (reader.R(options)) {
                -1 -> {
                    reader.T()
                    reader.U()
                }

                0 -> iconId = nullableStringAdapter.fromJson(reader)

                1 -> switchState = nullableBooleanAdapter.fromJson(reader)

                2 -> text = nullableStringAdapter.fromJson(reader)

                3 -> badge = nullableIntAdapter.fromJson(reader)

                4 -> slider = nullableMenuElementSliderAdapter.fromJson(reader)
            }
        }
        reader.f()
        return FancyMenuElement(
            iconId,
            switchState,
            text,
            badge,
            slider,
        )
    }

    override fun toJson(
        writer: x_2,
        value_: FancyMenuElement?,
    ) {
        // A null element is rejected; each present element writes all five keys, null ones
        // included.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.c()
            writer.m("iconId")
            nullableStringAdapter.toJson(writer, value_.iconId)
            writer.m("switchState")
            nullableBooleanAdapter.toJson(writer, value_.switchState)
            writer.m("text")
            nullableStringAdapter.toJson(writer, value_.text)
            writer.m("badge")
            nullableIntAdapter.toJson(writer, value_.badge)
            writer.m("slider")
            nullableMenuElementSliderAdapter.toJson(writer, value_.slider)
            writer.h()
        }
    }
}
