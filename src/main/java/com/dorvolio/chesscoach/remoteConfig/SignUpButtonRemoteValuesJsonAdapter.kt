/*
 * Converts JSON objects with string fields "title" and "subtitle" to and from
 * SignUpButtonRemoteValues through Moshi. Reading stores each field in a nullable local and builds
 * the value only after the object closes, so fields may come in any order. A missing or null field
 * throws an exception that names that field.
 */
package com.dorvolio.chesscoach.remoteConfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SignUpButtonRemoteValuesJsonAdapter(moshi: Moshi) : JsonAdapter<SignUpButtonRemoteValues>() {
  /**
   * Position in this list is the index that selectName returns, so 0 is "title" and 1 is
   * "subtitle", matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle")

  /**
   * One String adapter serves both fields, and "title" is only the field label Moshi reports if
   * this lookup fails.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  public override fun fromJson(reader: JsonReader): SignUpButtonRemoteValues {
    var title: String? = null
    var subtitle: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            // An explicit JSON null is rejected here rather than being treated as an absent field.
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        1 -> {
          subtitle = stringAdapter.fromJson(reader)
          if (subtitle == null) {
            throw Util.unexpectedNull("subtitle", "subtitle", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key repeats, the later value wins; {"subtitle":"b","title":"a"} yields title "a" and
    // subtitle "b".
    return SignUpButtonRemoteValues(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SignUpButtonRemoteValues?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value_.subtitle)
    writer.endObject()
  }

  /**
   * The capacity of 46 is the exact length: 21 for "GeneratedJsonAdapter(", 24 for the class name
   * and 1 for ')'.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SignUpButtonRemoteValues").append(')') }
}
