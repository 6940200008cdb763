/*
 * Moshi adapter that reads and writes LogInButton as a JSON object with the keys authProviderId,
 * title and icon, handing each value to the adapter for its type. Reading accepts unknown keys and
 * any key order, but rejects null values and missing keys.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LogInButtonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LogInButton>() {
  /**
   * Index order here must match the branches in fromJson: 0 is authProviderId, 1 is title, 2 is
   * icon.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("authProviderId", "title",
      "icon")

  private val authProviderAdapter: JsonAdapter<AuthProvider> =
      moshi.adapter(AuthProvider::class.java, emptySet(), "authProviderId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val iconAdapter: JsonAdapter<Icon> = moshi.adapter(Icon::class.java, emptySet(), "icon")

  /**
   * The capacity 33 fits the fixed text "GeneratedJsonAdapter(LogInButton)" exactly.
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("LogInButton").append(')')
  }

  override fun fromJson(reader: JsonReader): LogInButton {
    var authProviderId: AuthProvider? = null
    var title: String? = null
    var icon: Icon? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matched index or -1; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          authProviderId = authProviderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authProviderId",
              "authProviderId", reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        }
        2 -> {
          icon = iconAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen leaves its variable null and raises missingProperty, which differs from the
    // unexpectedNull thrown for an explicit JSON null.
    return LogInButton(
        authProviderId = authProviderId ?: throw Util.missingProperty("authProviderId",
            "authProviderId", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader)
    )
  }

  /**
   * Null is rejected, and keys are always written in the fixed order below.
   */
  override fun toJson(writer: JsonWriter, value_: LogInButton?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authProviderId")
    authProviderAdapter.toJson(writer, value_.authProviderId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("icon")
    iconAdapter.toJson(writer, value_.icon)
    writer.endObject()
  }
}
