/*
 * Converts FancyMenuElement to and from a JSON object. All five fields are nullable, so there are
 * no required-field checks: an absent key and an explicit null both yield null. The nested slider
 * is read and written through Moshi's adapter for MenuElementSlider.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class FancyMenuElementJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FancyMenuElement>() {
    /**
     * The order of these names sets the indices 0 to 4 matched in fromJson.
     */
    private val options = JsonReader.Options.of("iconId", "switchState", "text", "badge", "slider")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "iconId")
    /**
     * The boxed javaObjectType gives an adapter that accepts JSON null, unlike the primitive
     * boolean adapter used for FancyMenuData.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "switchState")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "badge")
    private val nullableMenuElementSliderAdapter: JsonAdapter<MenuElementSlider?> =
        moshi.adapter(MenuElementSlider::class.java, emptySet(), "slider")

    override fun toString(): String = "GeneratedJsonAdapter(FancyMenuElement)"

    /**
     * Example: {"text":"Hint","extra":1} yields text "Hint" and null for the other four fields;
     * "extra" is skipped.
     */
    override fun fromJson(reader: JsonReader): FancyMenuElement {
        var iconId: String? = null
        var switchState: Boolean? = null
        var text: String? = null
        var badge: Int? = null
        var slider: MenuElementSlider? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped along with its value so the loop stays on key
                    // boundaries.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> iconId = nullableStringAdapter.fromJson(reader)

                1 -> switchState = nullableBooleanAdapter.fromJson(reader)

                2 -> text = nullableStringAdapter.fromJson(reader)

                3 -> badge = nullableIntAdapter.fromJson(reader)

                4 -> slider = nullableMenuElementSliderAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // These arguments are positional, so they must match the constructor order: iconId,
        // switchState, text, badge, slider.
        return FancyMenuElement(
            iconId,
            switchState,
            text,
            badge,
            slider,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FancyMenuElement?,
    ) {
        if (value_ == null) {
            // A null element is rejected; nullable writes need nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Every key is written in a fixed order; whether null values appear depends on the
            // writer's serializeNulls setting.
            writer.beginObject()
            writer.name("iconId")
            nullableStringAdapter.toJson(writer, value_.iconId)
            writer.name("switchState")
            nullableBooleanAdapter.toJson(writer, value_.switchState)
            writer.name("text")
            nullableStringAdapter.toJson(writer, value_.text)
            writer.name("badge")
            nullableIntAdapter.toJson(writer, value_.badge)
            writer.name("slider")
            nullableMenuElementSliderAdapter.toJson(writer, value_.slider)
            writer.endObject()
        }
    }
}
