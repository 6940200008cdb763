/*
 * Maps DidUpdateAuthenticationStatus events to and from a JSON object with the single key
 * authenticationStatus. The status value itself is neither parsed nor written here. Both
 * directions hand it to the AuthenticationStatus adapter that the given Moshi instance supplies at
 * construction, so its JSON form is whatever that adapter produces.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class CoachEngine_Event_JsGlobalEvent_DidUpdateAuthenticationStatusJsonAdapter(moshi: Moshi) :
  JsonAdapter<CoachEngine.Event.JsGlobalEvent.DidUpdateAuthenticationStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("authenticationStatus")

  private val authenticationStatusAdapter: JsonAdapter<AuthenticationStatus> =
      moshi.adapter(AuthenticationStatus::class.java, emptySet(), "authenticationStatus")

  public override fun toString(): String = buildString(83) {
      append("GeneratedJsonAdapter(").append("CoachEngine.Event.JsGlobalEvent.DidUpdateAuthenticationStatus")
      append(')')
  }

  public override fun fromJson(reader: JsonReader):
      CoachEngine.Event.JsGlobalEvent.DidUpdateAuthenticationStatus {
    var authenticationStatus: AuthenticationStatus? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key present with a JSON null is rejected here, before the missing-key check below.
          authenticationStatus = authenticationStatusAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("authenticationStatus", "authenticationStatus", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName consumes the unknown key so that skipValue discards its value, which means
          // extra keys are ignored rather than failing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CoachEngine.Event.JsGlobalEvent.DidUpdateAuthenticationStatus(
        authenticationStatus = authenticationStatus ?: throw Util.missingProperty(
            "authenticationStatus", "authenticationStatus", reader)
    )
  }

  public override
      /**
       * Writing null throws an exception; callers that need a JSON null wrap this adapter with
       * nullSafe.
       */
      fun toJson(writer: JsonWriter, value_: CoachEngine.Event.JsGlobalEvent.DidUpdateAuthenticationStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authenticationStatus")
    authenticationStatusAdapter.toJson(writer, value_.authenticationStatus)
    writer.endObject()
  }
}
