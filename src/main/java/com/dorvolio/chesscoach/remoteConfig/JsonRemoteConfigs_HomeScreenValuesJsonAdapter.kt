/*
 * Converts HomeScreenValues to and from JSON with Moshi, reading its single nullable property,
 * subscriptionButtonData, through an adapter obtained from the Moshi instance. fromJson records in
 * a bit mask whether the key appeared. It calls the primary constructor when the key appeared, and
 * otherwise a cached reflective default constructor so the Kotlin default applies. toJson always
 * writes the key and hands the value, null included, to the same adapter.
 */
package com.dorvolio.chesscoach.remoteConfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JsonRemoteConfigs_HomeScreenValuesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JsonRemoteConfigs.HomeScreenValues>() {
  /**
   * Filled on the first parse that lacks the key and reused afterwards; volatile so other threads
   * see the cached lookup, while a race only repeats it.
   */
  @Volatile
  private var constructorRef: Constructor<JsonRemoteConfigs.HomeScreenValues>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("subscriptionButtonData")

  private val nullableSubscriptionButtonDataAdapter: JsonAdapter<SubscriptionButtonData?> =
      moshi.adapter(SubscriptionButtonData::class.java, emptySet(), "subscriptionButtonData")

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("JsonRemoteConfigs.HomeScreenValues").append(')')
  }

  override fun fromJson(reader: JsonReader): JsonRemoteConfigs.HomeScreenValues {
    reader.beginObject()
    var subscriptionButtonData: SubscriptionButtonData? = null
    // A cleared bit marks a property that was present in the JSON.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          subscriptionButtonData = nullableSubscriptionButtonDataAdapter.fromJson(reader)
          // Clears bit 0 even for an explicit JSON null, so {"subscriptionButtonData": null}
          // builds with null while {} leaves the mask at -1 and gets the default.
          mask = -2
        }
        else -> {
        }
      }
    }
    reader.endObject()
    if (mask == -2) {
      return JsonRemoteConfigs.HomeScreenValues(
          subscriptionButtonData = subscriptionButtonData,
      )
    }
    // Missing properties take their defaults through the synthetic default constructor.
    val localConstructor: Constructor<JsonRemoteConfigs.HomeScreenValues> = this.constructorRef
        ?: JsonRemoteConfigs.HomeScreenValues::class.java.getDeclaredConstructor(
            SubscriptionButtonData::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // With the mask at -1, bit 0 stays set, telling the synthetic constructor to ignore the passed
    // null and use the declared default; the trailing null fills the marker parameter.
    return localConstructor.newInstance(subscriptionButtonData, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: JsonRemoteConfigs.HomeScreenValues?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscriptionButtonData")
    nullableSubscriptionButtonDataAdapter.toJson(writer, value_.subscriptionButtonData)
    writer.endObject()
  }
}
