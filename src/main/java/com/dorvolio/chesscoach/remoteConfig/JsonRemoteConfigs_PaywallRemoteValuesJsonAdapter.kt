/*
 * Converts PaywallRemoteValues, six nullable text properties, to and from JSON with Moshi.
 * fromJson reads keys in any order, skips unknown ones, and clears one bit of a mask for each
 * known key it sees, whether its value is a string or null. If all six keys appeared it calls the
 * primary constructor. Otherwise it passes the mask to a reflective default constructor, cached in
 * constructorRef, so missing properties take their declared defaults. toJson writes all six keys
 * back in one fixed order.
 */
package com.dorvolio.chesscoach.remoteConfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JsonRemoteConfigs_PaywallRemoteValuesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JsonRemoteConfigs.PaywallRemoteValues>() {
  @Volatile
  private var constructorRef: Constructor<JsonRemoteConfigs.PaywallRemoteValues>? = null

  /**
   * Option indexes 0 to 5 follow this name order and match both the when branches and mask bits
   * 0x1 through 0x20.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("buttonTrialTitle",
      "monthlyButtonTitle", "yearlyButtonTitle", "title", "subtitle", "yearlyTag")

  /**
   * One String adapter serves all six properties, and each of them accepts a JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "buttonTrialTitle")

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("JsonRemoteConfigs.PaywallRemoteValues").append(')')
  }

  override fun fromJson(reader: JsonReader): JsonRemoteConfigs.PaywallRemoteValues {
    reader.beginObject()
    // Each bit cleared marks a property that was present in the JSON.
    var mask = -1
    var buttonTrialTitle: String? = null
    var monthlyButtonTitle: String? = null
    var yearlyButtonTitle: String? = null
    var title: String? = null
    var subtitle: String? = null
    var yearlyTag: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null is stored and still clears the bit, so an explicit null replaces the
          // default for that property.
          buttonTrialTitle = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          monthlyButtonTitle = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          yearlyButtonTitle = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          subtitle = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          yearlyTag = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // -64 is -1 with its low six bits cleared, meaning every key appeared. With only title and
    // subtitle present the mask is -1 and not 0x8 and not 0x10, which is -25, so the reflective
    // constructor fills the other four from their defaults.
    if (mask == -64) {
      return JsonRemoteConfigs.PaywallRemoteValues(
          buttonTrialTitle = buttonTrialTitle,
          monthlyButtonTitle = monthlyButtonTitle,
          yearlyButtonTitle = yearlyButtonTitle,
          title = title,
          subtitle = subtitle,
          yearlyTag = yearlyTag,
      )
    }
    // Missing properties take their defaults through the synthetic default constructor.
    val localConstructor: Constructor<JsonRemoteConfigs.PaywallRemoteValues> = this.constructorRef
        ?: JsonRemoteConfigs.PaywallRemoteValues::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Arguments follow the declared parameter order, then the mask, then null for the marker
    // parameter.
    return localConstructor.newInstance(buttonTrialTitle, monthlyButtonTitle, yearlyButtonTitle,
        title, subtitle, yearlyTag, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: JsonRemoteConfigs.PaywallRemoteValues?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all six keys in fixed order whatever their values, handing any null to the String
    // adapter.
    writer.beginObject()
    writer.name("buttonTrialTitle")
    nullableStringAdapter.toJson(writer, value_.buttonTrialTitle)
    writer.name("monthlyButtonTitle")
    nullableStringAdapter.toJson(writer, value_.monthlyButtonTitle)
    writer.name("yearlyButtonTitle")
    nullableStringAdapter.toJson(writer, value_.yearlyButtonTitle)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("yearlyTag")
    nullableStringAdapter.toJson(writer, value_.yearlyTag)
    writer.endObject()
  }
}
