/*
 * Reads and writes MenuElementSlider as a JSON object through Moshi. It uses an enum adapter for
 * the slider id and a single float adapter shared by min, max and value. fromJson takes keys in
 * any order, skips unknown ones, and collects values into nullable locals before building the
 * object. An explicit null or a missing key for any of the four fields throws. toJson writes the
 * four keys in declaration order.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MenuElementSliderJsonAdapter(
  moshi: Moshi,
): JsonAdapter<MenuElementSlider>() {
  /**
   * Indices 0 to 3 feed the branches of fromJson in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "min", "max", "value")

  private val menuSliderAdapter: JsonAdapter<MenuSlider> = moshi.adapter(MenuSlider::class.java,
      emptySet(), "id")

  /**
   * One float adapter serves min, max and value, so the name "min" given here is only the label
   * passed to the lookup.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "min")

  public override fun toString(): String = "GeneratedJsonAdapter(MenuElementSlider)"

  public override fun fromJson(reader: JsonReader): MenuElementSlider {
    var id: MenuSlider? = null
    var min: Float? = null
    var max: Float? = null
    var value_: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = menuSliderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> min = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min", "min", reader)
        2 -> max = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader)
        3 -> value_ = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four keys must be present, and no check ties value to the range. For example, min 0, max
    // 1 and value 5 still builds an object.
    return MenuElementSlider(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        min = min ?: throw Util.missingProperty("min", "min", reader),
        max = max ?: throw Util.missingProperty("max", "max", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  /**
   * Every field is written, even when it equals a default elsewhere, so the output always has all
   * four keys.
   */
  public override fun toJson(writer: JsonWriter, value_: MenuElementSlider?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    menuSliderAdapter.toJson(writer, value_.id)
    writer.name("min")
    floatAdapter.toJson(writer, value_.min)
    writer.name("max")
    floatAdapter.toJson(writer, value_.max)
    writer.name("value")
    floatAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
