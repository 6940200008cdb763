/*
 * Converts JSON objects with keys "trialAvailable", "trialNotAvailable" and "subscribed" to and
 * from SubscriptionButtonData. Each value is handed to the SignUpButtonRemoteValues adapter from
 * the same Moshi instance, so every nested object also needs "title" and "subtitle". fromJson
 * gathers the three values in any order and checks that all are present once the object is closed.
 * toJson writes them in the fixed order of the options.
 */
package com.dorvolio.chesscoach.remoteConfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SubscriptionButtonDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscriptionButtonData>() {
  /**
   * selectName returns the index of a name in this list, so reordering these names means
   * reordering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("trialAvailable",
      "trialNotAvailable", "subscribed")

  /**
   * A single adapter is reused for all three keys; "trialAvailable" is only the label Moshi
   * reports if this lookup fails.
   */
  private val signUpButtonRemoteValuesAdapter: JsonAdapter<SignUpButtonRemoteValues> =
      moshi.adapter(SignUpButtonRemoteValues::class.java, emptySet(), "trialAvailable")

  public override fun fromJson(reader: JsonReader): SubscriptionButtonData {
    var trialAvailable: SignUpButtonRemoteValues? = null
    var trialNotAvailable: SignUpButtonRemoteValues? = null
    var subscribed: SignUpButtonRemoteValues? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys outside options yield -1 and are skipped along with their values, so extra remote
      // keys do not stop parsing.
      when (reader.selectName(options)) {
        0 -> {
          trialAvailable = signUpButtonRemoteValuesAdapter.fromJson(reader)
          // A key present with a JSON null fails here at once, before the rest of the object is
          // read.
          if (trialAvailable == null) {
            throw Util.unexpectedNull("trialAvailable", "trialAvailable", reader)
          }
        }
        1 -> {
          trialNotAvailable = signUpButtonRemoteValuesAdapter.fromJson(reader)
          if (trialNotAvailable == null) {
            throw Util.unexpectedNull("trialNotAvailable", "trialNotAvailable", reader)
          }
        }
        2 -> {
          subscribed = signUpButtonRemoteValuesAdapter.fromJson(reader)
          if (subscribed == null) {
            throw Util.unexpectedNull("subscribed", "subscribed", reader)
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
    // Absence is checked only here, after endObject; e.g. an object holding only "trialAvailable"
    // and "subscribed" fails, naming "trialNotAvailable".
    return SubscriptionButtonData(
        trialAvailable = trialAvailable ?: throw Util.missingProperty("trialAvailable",
            "trialAvailable", reader),
        trialNotAvailable = trialNotAvailable ?: throw Util.missingProperty("trialNotAvailable",
            "trialNotAvailable", reader),
        subscribed = subscribed ?: throw Util.missingProperty("subscribed", "subscribed", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SubscriptionButtonData?) {
    // Writing a null is refused; callers that need null output must use the adapter's nullSafe()
    // wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("trialAvailable")
    signUpButtonRemoteValuesAdapter.toJson(writer, value_.trialAvailable)
    writer.name("trialNotAvailable")
    signUpButtonRemoteValuesAdapter.toJson(writer, value_.trialNotAvailable)
    writer.name("subscribed")
    signUpButtonRemoteValuesAdapter.toJson(writer, value_.subscribed)
    writer.endObject()
  }

  /**
   * The capacity of 44 matches the output exactly: 21 characters of prefix, 22 of class name and
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SubscriptionButtonData").append(')') }
}
