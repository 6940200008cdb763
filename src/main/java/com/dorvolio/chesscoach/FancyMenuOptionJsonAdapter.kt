/*
 * Converts FancyMenuOption values to and from JSON objects with Moshi. Reading walks the object's
 * names once, matches each against a fixed name table by index, and hands each value to a typed
 * adapter fetched from the Moshi instance at construction. Values are held in nullable locals, and
 * the object is built only after the whole JSON object has been consumed. Writing emits all eight
 * properties in one fixed order. The element adapter is shared by the three element slots, and the
 * boolean adapter by the three flags.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class FancyMenuOptionJsonAdapter(
    moshi: Moshi
): JsonAdapter<FancyMenuOption>() {
    /**
     * Indices 0 to 7 of this table are the branch numbers in fromJson, so reordering or inserting
     * a name here must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "leftElement", "rightElement", "bottomElement", "isSelected", "isBorderless", "dismissMenuOnTap")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "title")

    private val nullableFancyMenuElementAdapter: JsonAdapter<FancyMenuElement?> = moshi.adapter<FancyMenuElement?>(
        FancyMenuElement::class.java,
        emptySet(),
        "leftElement")

    /**
     * One instance serves all three flags, each of which is required and must be non-null when
     * read.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isSelected")

    override fun toString(): String = "GeneratedJsonAdapter(FancyMenuOption)"

    override fun fromJson(reader: JsonReader): FancyMenuOption {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var leftElement: FancyMenuElement? = null
        var rightElement: FancyMenuElement? = null
        var bottomElement: FancyMenuElement? = null
        var isSelected: Boolean? = null
        var isBorderless: Boolean? = null
        var dismissMenuOnTap: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in the table are dropped together with their values, so extra
                    // fields in the input do not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null and an absent id both leave id null.
                0 -> id = nullableStringAdapter.fromJson(reader)
                // A present null title fails here at once; a title that is absent altogether is
                // caught after the loop.
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> leftElement = nullableFancyMenuElementAdapter.fromJson(reader)
                3 -> rightElement = nullableFancyMenuElementAdapter.fromJson(reader)
                4 -> bottomElement = nullableFancyMenuElementAdapter.fromJson(reader)
                5 -> isSelected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelected", "isSelected", reader)
                6 -> isBorderless = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBorderless", "isBorderless", reader)
                7 -> dismissMenuOnTap = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dismissMenuOnTap", "dismissMenuOnTap", reader)
            }
        }
        reader.endObject()
        // Required properties that never appeared are rejected here. For example,
        // {"title":"A","isSelected":true,"isBorderless":false} throws for dismissMenuOnTap, while
        // all three element fields may be missing.
        if (title == null) throw Util.missingProperty("title", "title", reader)
        if (isSelected == null) throw Util.missingProperty("isSelected", "isSelected", reader)
        if (isBorderless == null) throw Util.missingProperty("isBorderless", "isBorderless", reader)
        if (dismissMenuOnTap == null) throw Util.missingProperty("dismissMenuOnTap", "dismissMenuOnTap", reader)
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

    override fun toJson(writer: JsonWriter, value_: FancyMenuOption?) {
        // Null is refused here, so callers that want null output must go through a null-safe
        // wrapper.
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        // Keys are written in the same order as the reading table.
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("leftElement")
        nullableFancyMenuElementAdapter.toJson(writer, value_.leftElement)
        writer.name("rightElement")
        nullableFancyMenuElementAdapter.toJson(writer, value_.rightElement)
        writer.name("bottomElement")
        nullableFancyMenuElementAdapter.toJson(writer, value_.bottomElement)
        writer.name("isSelected")
        booleanAdapter.toJson(writer, value_.isSelected)
        writer.name("isBorderless")
        booleanAdapter.toJson(writer, value_.isBorderless)
        writer.name("dismissMenuOnTap")
        booleanAdapter.toJson(writer, value_.dismissMenuOnTap)
        writer.endObject()
    }
}
