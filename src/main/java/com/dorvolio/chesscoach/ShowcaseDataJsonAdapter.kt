/*
 * Reads and writes ShowcaseData, where value is required and target has a default. fromJson
 * records in mask0 whether target appeared. If it did, the plain constructor runs. If not,
 * Kotlin's defaults constructor is called by reflection with the mask, so target takes its
 * default. toJson writes both keys every time.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [ShowcaseData].
 */
public class ShowcaseDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShowcaseData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "target")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "target")

  /**
   * Volatile, so a constructor found on one thread is seen by others; if two threads race, the
   * lookup simply runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<ShowcaseData>? = null

  public override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("ShowcaseData").append(')') 
  }

  public override fun fromJson(reader: JsonReader): ShowcaseData {
    var value__: String? = null
    var target: String? = null
    // Starts with every bit set, since a set bit tells the defaults constructor to use that
    // parameter's default; bit 1 stands for target.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> value__ = stringAdapter.fromJson(reader) ?: throw unexpectedNull("value__", "value",
            reader)
        1 -> {
          target = nullableStringAdapter.fromJson(reader)
          // Clearing bit 1 (value 2) turns -1 into 0xfffffffd and marks target as supplied, even
          // when its JSON value is null.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With target present the mask equals 0xfffffffd and the direct call runs; with target absent
    // the mask stays -1, so the reflective call gives target its default.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ShowcaseData(
        value = value__ ?: throw missingProperty("value__", "value", reader),
        target = target
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<ShowcaseData> =
          this.constructorRef ?:
          ShowcaseData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          value__ ?: throw missingProperty("value__", "value", reader),
          target,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ShowcaseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("target")
    nullableStringAdapter.toJson(writer, value_.target)
    writer.endObject()
  }
}
