package com.dorvolio.chesscoach

import ab.a0_2
import ba.g0_2
import ba.l_2
import ba.p_2
import ba.r_2
import ba.x_2
import da.f_2

/**
 * Field names, their nullability and which fields are required here must stay in step with
 * FancyMenuOption.
 */
class FancyMenuOptionJsonAdapter(
    moshi: g0_2
): l_2<FancyMenuOption>() {
    /**
     * Branch numbers in fromJson match positions in this list, so reordering names means
     * renumbering those branches.
     */
    private val options: p_2 = p_2.a("id", "title", "leftElement", "rightElement", "bottomElement", "isSelected", "isBorderless", "dismissMenuOnTap")

    private val nullableStringAdapter: l_2<String?> = moshi.c<String?>(
        String::class.java,
        a0_2.a,
        "id")

    private val stringAdapter: l_2<String> = moshi.c<String>(
        String::class.java,
        a0_2.a,
        "title")

    private val nullableFancyMenuElementAdapter: l_2<FancyMenuElement?> = moshi.c<FancyMenuElement?>(
        FancyMenuElement::class.java,
        a0_2.a,
        "leftElement")

    /**
     * javaPrimitiveType is never null for Boolean, so the !! cannot fail.
     */
    private val booleanAdapter: l_2<Boolean> = moshi.c<Boolean>(
        Boolean::class.javaPrimitiveType!!,
        a0_2.a,
        "isSelected")

    override fun toString(): String = "GeneratedJsonAdapter(FancyMenuOption)"

    override fun fromJson(reader: r_2): FancyMenuOption {
        reader.c()
        var id: String? = null
        var title: String? = null
        var leftElement: FancyMenuElement? = null
        var rightElement: FancyMenuElement? = null
        var bottomElement: FancyMenuElement? = null
        var isSelected: Boolean? = null
        var isBorderless: Boolean? = null
        var dismissMenuOnTap: Boolean? = null
        // A repeated key overwrites the earlier value; the last occurrence wins.
        while (reader.j()) {
            when (reader.R(options)) {
                -1 -> {
                    reader.T()
                    reader.U()
                }
                0 -> id = nullableStringAdapter.fromJson(reader)
                // An explicit null for a required field fails here, before the missing-field
                // checks below.
                1 -> title = stringAdapter.fromJson(reader) ?: throw f_2.j("title", "title", reader)
                2 -> leftElement = nullableFancyMenuElementAdapter.fromJson(reader)
                3 -> rightElement = nullableFancyMenuElementAdapter.fromJson(reader)
                4 -> bottomElement = nullableFancyMenuElementAdapter.fromJson(reader)
                5 -> isSelected = booleanAdapter.fromJson(reader) ?: throw f_2.j("isSelected", "isSelected", reader)
                6 -> isBorderless = booleanAdapter.fromJson(reader) ?: throw f_2.j("isBorderless", "isBorderless", reader)
                7 -> dismissMenuOnTap = booleanAdapter.fromJson(reader) ?: throw f_2.j("dismissMenuOnTap", "dismissMenuOnTap", reader)
            }
        }
        reader.f()
        // id and the three elements may stay null when absent; the four fields below have no
        // default and must appear.
        if (title == null) throw f_2.e("title", "title", reader)
        if (isSelected == null) throw f_2.e("isSelected", "isSelected", reader)
        if (isBorderless == null) throw f_2.e("isBorderless", "isBorderless", reader)
        if (dismissMenuOnTap == null) throw f_2.e("dismissMenuOnTap", "dismissMenuOnTap", reader)
        return FancyMenuOption(
            id = id,
            title = title,
            leftElement = leftElement,
            rightElement = rightElement,
            bottomElement = bottomElement,
            isSelected = isSelected,
            isBorderless = isBorderless,
            dismissMenuOnTap = dismissMenuOnTap
        )
    }

    override fun toJson(writer: x_2, value_: FancyMenuOption?) {
        // Null is rejected rather than written.
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.c()
        writer.m("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.m("title")
        stringAdapter.toJson(writer, value_.title)
        writer.m("leftElement")
        nullableFancyMenuElementAdapter.toJson(writer, value_.leftElement)
        writer.m("rightElement")
        nullableFancyMenuElementAdapter.toJson(writer, value_.rightElement)
        writer.m("bottomElement")
        nullableFancyMenuElementAdapter.toJson(writer, value_.bottomElement)
        writer.m("isSelected")
        booleanAdapter.toJson(writer, value_.isSelected)
        writer.m("isBorderless")
        booleanAdapter.toJson(writer, value_.isBorderless)
        writer.m("dismissMenuOnTap")
        booleanAdapter.toJson(writer, value_.dismissMenuOnTap)
        writer.h()
    }
}
