/*
 * Reads and writes ShowLoginDialog as a JSON object with two required members, "logInDialogData"
 * and "isDismissible", each delegated to its own adapter taken from Moshi at construction.
 * fromJson accepts the members in any order, skips unknown ones, and throws if either is missing
 * or null, so no default applies to isDismissible. toJson writes both in a fixed order.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class CoachEngine_Action_GlobalAction_ShowLoginDialogJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoachEngine.Action.GlobalAction.ShowLoginDialog>() {
  private val options: JsonReader.Options = JsonReader.Options.of("logInDialogData",
      "isDismissible")

  private val logInDialogDataAdapter: JsonAdapter<LogInDialogData> =
      moshi.adapter(LogInDialogData::class.java, emptySet(), "logInDialogData")

  /**
   * Boolean::class.java is the primitive boolean class on the JVM, so this resolves Moshi's
   * built-in boolean adapter.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isDismissible")

  override fun toString(): String = "GeneratedJsonAdapter(CoachEngine.Action.GlobalAction.ShowLoginDialog)"

  override fun fromJson(reader: JsonReader): CoachEngine.Action.GlobalAction.ShowLoginDialog {
    var logInDialogData: LogInDialogData? = null
    // Kept as a nullable Boolean so that "not yet seen" can be told apart from false.
    var isDismissible: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          logInDialogData =
              logInDialogDataAdapter.fromJson(reader)
              ?: throw unexpectedNull("logInDialogData", "logInDialogData", reader)
        }
        1 -> {
          isDismissible =
              booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isDismissible",
              "isDismissible", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object holding only logInDialogData passes the loop but throws here with
    // missingProperty for isDismissible.
    return CoachEngine.Action.GlobalAction.ShowLoginDialog(
        logInDialogData = logInDialogData ?: throw missingProperty("logInDialogData",
            "logInDialogData", reader),
        isDismissible = isDismissible ?: throw missingProperty("isDismissible", "isDismissible",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CoachEngine.Action.GlobalAction.ShowLoginDialog?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("logInDialogData")
    logInDialogDataAdapter.toJson(writer, value_.logInDialogData)
    writer.name("isDismissible")
    // false is written explicitly, never omitted.
    booleanAdapter.toJson(writer, value_.isDismissible)
    writer.endObject()
  }
}
