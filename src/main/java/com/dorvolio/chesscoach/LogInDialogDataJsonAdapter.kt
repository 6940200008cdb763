/*
 * Converts LogInDialogData to and from a JSON object through Moshi. The two fields are handled by
 * child adapters that the Moshi instance supplies at construction. fromJson accepts keys in any
 * order and gathers values into nullable locals, then builds the object only after the closing
 * brace. toJson writes both keys in a fixed order. A field that is null or missing makes reading
 * fail.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class LogInDialogDataJsonAdapter(
  moshi: Moshi,
): JsonAdapter<LogInDialogData>() {
  /**
   * Index 0 is authenticationData and index 1 is buttons, which matches the branches in fromJson,
   * so reordering these names would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("authenticationData", "buttons")

  private val authDataAdapter: JsonAdapter<AuthData> = moshi.adapter(AuthData::class.java, emptySet(),
      "authenticationData")

  private val listOfLogInButtonAdapter: JsonAdapter<List<LogInButton>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LogInButton::class.java), emptySet(),
      "buttons")

  public override fun toString(): String = "GeneratedJsonAdapter(LogInDialogData)"

  public override fun fromJson(reader: JsonReader): LogInDialogData {
    var authenticationData: AuthData? = null
    var buttons: List<LogInButton>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here right away, while a key that never appears is caught
        // only after the loop.
        0 -> authenticationData =
            authDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authenticationData",
                "authenticationData", reader)
        1 -> buttons = listOfLogInButtonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttons",
            "buttons", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each local is still null only if its key was absent, so missingProperty reports the first
    // absent field, checking authenticationData before buttons.
    return LogInDialogData(
        authenticationData = authenticationData ?: throw Util.missingProperty("authenticationData",
            "authenticationData", reader),
        buttons = buttons ?: throw Util.missingProperty("buttons", "buttons", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LogInDialogData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authenticationData")
    authDataAdapter.toJson(writer, value_.authenticationData)
    writer.name("buttons")
    listOfLogInButtonAdapter.toJson(writer, value_.buttons)
    writer.endObject()
  }
}
