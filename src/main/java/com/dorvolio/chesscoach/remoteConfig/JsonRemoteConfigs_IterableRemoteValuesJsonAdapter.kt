/*
 * Converts IterableRemoteValues to and from JSON with Moshi, sharing one Boolean adapter for its
 * two flags. fromJson skips unknown keys, throws on a JSON null for either flag with an error
 * naming it, and clears one mask bit per flag found. With both flags present it calls the primary
 * constructor. Otherwise it passes the mask to a cached reflective default constructor, so each
 * missing flag takes its declared default. toJson writes both flags in a fixed order.
 */
package com.dorvolio.chesscoach.remoteConfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JsonRemoteConfigs_IterableRemoteValuesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JsonRemoteConfigs.IterableRemoteValues>() {
  @Volatile
  private var constructorRef: Constructor<JsonRemoteConfigs.IterableRemoteValues>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("isLocalNotificationsEnabled",
      "isIterableEnabled")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isLocalNotificationsEnabled")

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("JsonRemoteConfigs.IterableRemoteValues").append(')')
  }

  override fun fromJson(reader: JsonReader): JsonRemoteConfigs.IterableRemoteValues {
    // These false values are placeholders: when a flag is absent its mask bit stays set, and the
    // default constructor ignores the value passed for it.
    var isLocalNotificationsEnabled: Boolean = false
    reader.beginObject()
    var isIterableEnabled: Boolean = isLocalNotificationsEnabled
    // Each bit cleared marks a property that was present in the JSON.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          isLocalNotificationsEnabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isLocalNotificationsEnabled",
              "isLocalNotificationsEnabled", reader)
          // Bit 0 stands for isLocalNotificationsEnabled and bit 1 for isIterableEnabled; a
          // repeated key assigns again, so the last value wins.
          mask = mask and 0x1.inv()
        }
        1 -> {
          isIterableEnabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isIterableEnabled", "isIterableEnabled", reader)
          mask = mask and 0x2.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Both bits cleared gives -1 and not 1 and not 2, which is -4. With only isIterableEnabled
    // present the mask is -3, so the reflective path runs instead.
    if (mask == -4) {
      return JsonRemoteConfigs.IterableRemoteValues(
          isLocalNotificationsEnabled = isLocalNotificationsEnabled,
          isIterableEnabled = isIterableEnabled,
      )
    }
    // Missing properties take their defaults through the synthetic default constructor.
    val localConstructor: Constructor<JsonRemoteConfigs.IterableRemoteValues> = this.constructorRef
        ?: JsonRemoteConfigs.IterableRemoteValues::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    return localConstructor.newInstance(isLocalNotificationsEnabled, isIterableEnabled, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: JsonRemoteConfigs.IterableRemoteValues?) {
    if (value_ == null) {
      // Null input is rejected rather than written; callers that need nulls wrap the adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isLocalNotificationsEnabled")
    booleanAdapter.toJson(writer, value_.isLocalNotificationsEnabled)
    writer.name("isIterableEnabled")
    booleanAdapter.toJson(writer, value_.isIterableEnabled)
    writer.endObject()
  }
}
