/*
 * Converts a SetIterableProperties action to and from a JSON object that holds the user data both
 * as a structured value under "data" and as a plain string under "asString". Both members are
 * required: a JSON null fails when it is read, and an absent key fails after the object ends.
 * Unknown keys are skipped.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.DataStoreAction.SetIterableProperties
import com.dorvolio.chesscoach.iterable.IterableUserData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CoachEngine_Action_DataStoreAction_SetIterablePropertiesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SetIterableProperties>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "asString")

  private val iterableUserDataAdapter: JsonAdapter<IterableUserData> =
      moshi.adapter(IterableUserData::class.java, emptySet(), "data")

  /**
   * This string delegate is labelled with the Kotlin property name dataAsString, while the JSON
   * key is "asString".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dataAsString")

  public override fun toString(): String = buildString(78) { append("GeneratedJsonAdapter(CoachEngine.Action.DataStoreAction.SetIterableProperties)") }

  public override fun fromJson(reader: JsonReader): SetIterableProperties {
    var data_: IterableUserData? = null
    var dataAsString: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data_ = iterableUserDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "data", reader)
        // Errors report both names. For example, a JSON null under "asString" yields an
        // unexpected-null error for the property dataAsString at the key asString.
        1 -> dataAsString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "dataAsString", "asString", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Maps the local data_ back to the constructor parameter data; nothing here checks that the
    // two values agree with each other.
    return SetIterableProperties(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        dataAsString = dataAsString ?: throw Util.missingProperty("dataAsString", "asString", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SetIterableProperties?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    iterableUserDataAdapter.toJson(writer, value_.data)
    // Writing uses the same "asString" key that fromJson reads, so output from this adapter can be
    // read back by it.
    writer.name("asString")
    stringAdapter.toJson(writer, value_.dataAsString)
    writer.endObject()
  }
}
