/*
 * Converts FancyMenuData to and from a JSON object. fromJson walks the object's keys and matches
 * each against the options table by index. It hands each value to the adapter for that field's
 * type, then checks that every required field was seen before building the object. toJson writes
 * the same seven keys in a fixed order. The menuOptions list is handled by the list adapter Moshi
 * supplies, which uses Moshi's adapter for FancyMenuOption for each element.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class FancyMenuDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FancyMenuData>() {
    /**
     * The order of these names fixes the indices selectName returns, so the when branches 0 to 6
     * depend on it; for example "subtitle" is index 2 and reaches the nullable branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "prompt", "subtitle", "hasBackButton", "menuOptions", "isDismissible", "hasCloseButton")

    /**
     * The last argument only names the field in Moshi error messages; this one adapter serves both
     * id and prompt.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Unlike stringAdapter, a JSON null read here is kept as null with no error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "subtitle")
    /**
     * One primitive boolean adapter is shared by hasBackButton, isDismissible and hasCloseButton.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "hasBackButton")
    /**
     * The parameterized List<FancyMenuOption> type makes Moshi return a list adapter that reads or
     * writes each element as a FancyMenuOption.
     */
    private val listOfFancyMenuOptionAdapter: JsonAdapter<List<FancyMenuOption>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FancyMenuOption::class.java), emptySet(), "menuOptions")

    override fun toString(): String = "GeneratedJsonAdapter(FancyMenuData)"

    /**
     * Each local starts as null, meaning "not seen yet". A repeated key overwrites the earlier
     * value, so the last one wins. An explicit null on a required key throws unexpectedNull at
     * once, while an absent required key throws missingProperty after the loop.
     */
    override fun fromJson(reader: JsonReader): FancyMenuData {
        var id: String? = null
        var prompt: String? = null
        var subtitle: String? = null
        var hasBackButton: Boolean? = null
        var menuOptions: List<FancyMenuOption>? = null
        var isDismissible: Boolean? = null
        var hasCloseButton: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key, so unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                1 ->
                    prompt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prompt", "prompt", reader)

                2 ->
                    subtitle = nullableStringAdapter.fromJson(reader)

                3 ->
                    hasBackButton = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasBackButton", "hasBackButton", reader)

                4 ->
                    menuOptions = listOfFancyMenuOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("menuOptions", "menuOptions", reader)

                5 ->
                    isDismissible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDismissible", "isDismissible", reader)

                6 ->
                    hasCloseButton = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasCloseButton", "hasCloseButton", reader)
            }
        }
        reader.endObject()

        // Example:
        // {"id":"a","prompt":"p","hasBackButton":true,"menuOptions":[],"isDismissible":false}
        // reaches this point with hasCloseButton still null, so missingProperty is thrown for
        // "hasCloseButton".
        return FancyMenuData(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            prompt = prompt ?: throw Util.missingProperty("prompt", "prompt", reader),
            subtitle = subtitle,
            hasBackButton = hasBackButton ?: throw Util.missingProperty("hasBackButton", "hasBackButton", reader),
            menuOptions = menuOptions ?: throw Util.missingProperty("menuOptions", "menuOptions", reader),
            isDismissible = isDismissible ?: throw Util.missingProperty("isDismissible", "isDismissible", reader),
            hasCloseButton = hasCloseButton ?: throw Util.missingProperty("hasCloseButton", "hasCloseButton", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: FancyMenuData?) {
        // A null top-level value is rejected here; callers must wrap the adapter with nullSafe()
        // to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("prompt")
        stringAdapter.toJson(writer, value_.prompt)
        writer.name("subtitle")
        // When subtitle is null, whether the key appears as null or is dropped depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("hasBackButton")
        booleanAdapter.toJson(writer, value_.hasBackButton)
        writer.name("menuOptions")
        listOfFancyMenuOptionAdapter.toJson(writer, value_.menuOptions)
        writer.name("isDismissible")
        booleanAdapter.toJson(writer, value_.isDismissible)
        writer.name("hasCloseButton")
        booleanAdapter.toJson(writer, value_.hasCloseButton)
        writer.endObject()
    }
}
