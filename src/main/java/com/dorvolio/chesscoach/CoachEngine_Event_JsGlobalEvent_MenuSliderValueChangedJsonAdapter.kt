/*
 * Converts the slider-change event between JSON and
 * CoachEngine.Event.JsGlobalEvent.MenuSliderValueChanged. It has a required "id" read through the
 * MenuSlider adapter and a required numeric "value" read as a Float. fromJson gathers both before
 * it builds the event, and toJson writes id and then value.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CoachEngine_Event_JsGlobalEvent_MenuSliderValueChangedJsonAdapter(moshi: Moshi) :
    JsonAdapter<CoachEngine.Event.JsGlobalEvent.MenuSliderValueChanged>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "value")

  private val menuSliderAdapter: JsonAdapter<MenuSlider> = moshi.adapter(MenuSlider::class.java,
      emptySet(), "id")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "value")

  /**
   * 76 = 21 prefix characters + 54 for the type name + 1 parenthesis.
   */
  override fun toString(): String = buildString(76) {
      append("GeneratedJsonAdapter(").append("CoachEngine.Event.JsGlobalEvent.MenuSliderValueChanged").append(')')
     }

  override fun fromJson(reader: JsonReader): CoachEngine.Event.JsGlobalEvent.MenuSliderValueChanged {
    var id: MenuSlider? = null
    // The local is named value__, and the error helpers below receive that name as the property
    // label, while the JSON key stays "value".
    var value__: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = menuSliderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> value__ = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys other than "id" and "value" are skipped together with their values.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CoachEngine.Event.JsGlobalEvent.MenuSliderValueChanged(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        value = value__ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CoachEngine.Event.JsGlobalEvent.MenuSliderValueChanged?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    menuSliderAdapter.toJson(writer, value.id)
    writer.name("value")
    // The backticks refer to the event's value property, not to the method parameter that is also
    // named value.
    floatAdapter.toJson(writer, value.`value`)
    writer.endObject()
  }
}
