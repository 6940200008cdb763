/*
 * Reads and writes DidSignIn events as a flat JSON object with the keys isNewUser, providerId,
 * email and userId. fromJson collects each field into a local as its key is met, in any order,
 * then checks the required ones when the object closes. toJson emits all four keys in a fixed
 * order. Boolean and string conversion come from adapters fetched once from the given Moshi
 * instance and reused in both directions.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class CoachEngine_Event_JsGlobalEvent_DidSignInJsonAdapter(moshi: Moshi) :
  JsonAdapter<CoachEngine.Event.JsGlobalEvent.DidSignIn>() {
  /**
   * selectName returns a key's position in this list, or -1 for any other name; for example
   * "email" gives 2 and "userId" gives 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isNewUser", "providerId", "email",
      "userId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isNewUser")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "providerId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  public override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("CoachEngine.Event.JsGlobalEvent.DidSignIn")
      append(')')
  }

  public override fun fromJson(reader: JsonReader): CoachEngine.Event.JsGlobalEvent.DidSignIn {
    var isNewUser: Boolean? = null
    var providerId: String? = null
    var email: String? = null
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isNewUser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNewUser",
              "isNewUser", reader)
        }
        1 -> providerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("providerId",
            "providerId", reader)
        // email and userId may be null or absent entirely, which leaves the constructor argument
        // null; isNewUser and providerId may not.
        2 -> email = nullableStringAdapter.fromJson(reader)
        3 -> userId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared fails here with missingProperty, unlike a key that
    // appeared with null, which fails with unexpectedNull.
    return CoachEngine.Event.JsGlobalEvent.DidSignIn(
        isNewUser = isNewUser ?: throw Util.missingProperty("isNewUser", "isNewUser", reader),
        providerId = providerId ?: throw Util.missingProperty("providerId", "providerId", reader),
        email = email,
        userId = userId
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CoachEngine.Event.JsGlobalEvent.DidSignIn?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isNewUser")
    booleanAdapter.toJson(writer, value_.isNewUser)
    writer.name("providerId")
    stringAdapter.toJson(writer, value_.providerId)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
