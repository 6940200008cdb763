/*
 * Converts the initialize event for the coach engine between JSON objects and
 * CoachEngine.Event.JsGlobalEvent.InitializeCoachEngine with Moshi. The constructor gets one child
 * adapter per distinct value type, and several fields share the same one. fromJson matches each
 * name against the options table, stores the value in a local variable, and builds the event only
 * after the whole object is read. Ten fields must be present and non-null, while
 * legacyStateString, remoteConfig and authenticationStatus may be null or absent. toJson writes
 * all thirteen names in the same order as the options table.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.database.DatabaseDocument
import com.dorvolio.chesscoach.remoteConfig.RemoteConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CoachEngine_Event_JsGlobalEvent_InitializeCoachEngineJsonAdapter(moshi: Moshi) :
    JsonAdapter<CoachEngine.Event.JsGlobalEvent.InitializeCoachEngine>() {
  /**
   * Each name's position here is the index that selectName returns and that the when branches in
   * fromJson test, so inserting, removing or reordering a name means renumbering those branches;
   * for example "platform" is index 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currentDeviceId",
      "legacyStateString",
      "stateData",
      "platform",
      "osMajorVersion",
      "buildConfig",
      "remoteConfig",
      "authenticationStatus",
      "haveToShowLoginDialog",
      "subscriptionStatus",
      "viewName",
      "isPhone",
      "devicePreferredLocale")

  /**
   * Shared by currentDeviceId, platform, buildConfig and devicePreferredLocale; each read still
   * tests the result for null, so a JSON null becomes an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currentDeviceId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "legacyStateString")

  /**
   * Reads stateData as an object whose string keys each map to an array of DatabaseDocument
   * values, with the element adapter taken from the same Moshi instance.
   */
  private val mapOfStringListOfDatabaseDocumentAdapter: JsonAdapter<Map<String, List<DatabaseDocument>>>
      = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, DatabaseDocument::class.java)), emptySet(),
      "stateData")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "osMajorVersion")

  private val nullableRemoteConfigAdapter: JsonAdapter<RemoteConfig?> =
      moshi.adapter(RemoteConfig::class.java, emptySet(), "remoteConfig")

  private val nullableAuthenticationStatusAdapter: JsonAdapter<AuthenticationStatus?> =
      moshi.adapter(AuthenticationStatus::class.java, emptySet(), "authenticationStatus")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "haveToShowLoginDialog")

  private val subscriptionStatusAdapter: JsonAdapter<CoachEngine.SubscriptionStatus> =
      moshi.adapter(CoachEngine.SubscriptionStatus::class.java, emptySet(), "subscriptionStatus")

  private val bottomHudButtonAdapter: JsonAdapter<BottomHudButton> =
      moshi.adapter(BottomHudButton::class.java, emptySet(), "viewName")

  /**
   * The capacity matches the label exactly: 21 characters of prefix, 53 of type name and one
   * closing parenthesis make 75.
   */
  override fun toString(): String = buildString(75) {
      append("GeneratedJsonAdapter(").append("CoachEngine.Event.JsGlobalEvent.InitializeCoachEngine").append(')')
     }

  /**
   * Each field starts as a null local so that "not seen" can be detected after the loop; if a name
   * appears twice, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): CoachEngine.Event.JsGlobalEvent.InitializeCoachEngine {
    var currentDeviceId: String? = null
    var legacyStateString: String? = null
    var stateData: Map<String, List<DatabaseDocument>>? = null
    var platform: String? = null
    var osMajorVersion: Int? = null
    var buildConfig: String? = null
    var remoteConfig: RemoteConfig? = null
    var authenticationStatus: AuthenticationStatus? = null
    var haveToShowLoginDialog: Boolean? = null
    var subscriptionStatus: CoachEngine.SubscriptionStatus? = null
    var viewName: BottomHudButton? = null
    var isPhone: Boolean? = null
    var devicePreferredLocale: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here at once and names the field,
        // rather than waiting for the missing-property check.
        0 -> currentDeviceId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("currentDeviceId", "currentDeviceId", reader)
        // Optional: a JSON null and an absent name both leave legacyStateString null.
        1 -> legacyStateString = nullableStringAdapter.fromJson(reader)
        2 -> stateData = mapOfStringListOfDatabaseDocumentAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("stateData", "stateData", reader)
        3 -> platform = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("platform", "platform", reader)
        4 -> osMajorVersion = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("osMajorVersion", "osMajorVersion", reader)
        5 -> buildConfig = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("buildConfig", "buildConfig", reader)
        6 -> remoteConfig = nullableRemoteConfigAdapter.fromJson(reader)
        7 -> authenticationStatus = nullableAuthenticationStatusAdapter.fromJson(reader)
        8 -> haveToShowLoginDialog = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("haveToShowLoginDialog", "haveToShowLoginDialog", reader)
        9 -> subscriptionStatus = subscriptionStatusAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("subscriptionStatus", "subscriptionStatus", reader)
        10 -> viewName = bottomHudButtonAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("viewName", "viewName", reader)
        11 -> isPhone = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isPhone", "isPhone", reader)
        12 -> devicePreferredLocale = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("devicePreferredLocale", "devicePreferredLocale", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Names outside the options table get index -1 and are skipped together with their whole
          // value, nested content included, so extra keys do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required local still null here was never in the input and throws; for example, an object
    // lacking "platform" gets through the loop but fails at the platform argument.
    return CoachEngine.Event.JsGlobalEvent.InitializeCoachEngine(
        currentDeviceId = currentDeviceId ?: throw
            Util.missingProperty("currentDeviceId", "currentDeviceId", reader),
        legacyStateString = legacyStateString,
        stateData = stateData ?: throw Util.missingProperty("stateData", "stateData", reader),
        platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
        osMajorVersion = osMajorVersion ?: throw
            Util.missingProperty("osMajorVersion", "osMajorVersion", reader),
        buildConfig = buildConfig ?: throw Util.missingProperty("buildConfig", "buildConfig", reader),
        remoteConfig = remoteConfig,
        authenticationStatus = authenticationStatus,
        haveToShowLoginDialog = haveToShowLoginDialog ?: throw
            Util.missingProperty("haveToShowLoginDialog", "haveToShowLoginDialog", reader),
        subscriptionStatus = subscriptionStatus ?: throw
            Util.missingProperty("subscriptionStatus", "subscriptionStatus", reader),
        viewName = viewName ?: throw Util.missingProperty("viewName", "viewName", reader),
        isPhone = isPhone ?: throw Util.missingProperty("isPhone", "isPhone", reader),
        devicePreferredLocale = devicePreferredLocale ?: throw
            Util.missingProperty("devicePreferredLocale", "devicePreferredLocale", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CoachEngine.Event.JsGlobalEvent.InitializeCoachEngine?) {
    if (value == null) {
      // This adapter cannot write a null event itself; callers that need that must wrap it with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentDeviceId")
    stringAdapter.toJson(writer, value.currentDeviceId)
    writer.name("legacyStateString")
    // A null legacyStateString goes out as a JSON null, which Moshi's writer drops together with
    // its name unless serializeNulls is enabled.
    nullableStringAdapter.toJson(writer, value.legacyStateString)
    writer.name("stateData")
    mapOfStringListOfDatabaseDocumentAdapter.toJson(writer, value.stateData)
    writer.name("platform")
    stringAdapter.toJson(writer, value.platform)
    writer.name("osMajorVersion")
    intAdapter.toJson(writer, value.osMajorVersion)
    writer.name("buildConfig")
    stringAdapter.toJson(writer, value.buildConfig)
    writer.name("remoteConfig")
    nullableRemoteConfigAdapter.toJson(writer, value.remoteConfig)
    writer.name("authenticationStatus")
    nullableAuthenticationStatusAdapter.toJson(writer, value.authenticationStatus)
    writer.name("haveToShowLoginDialog")
    booleanAdapter.toJson(writer, value.haveToShowLoginDialog)
    writer.name("subscriptionStatus")
    subscriptionStatusAdapter.toJson(writer, value.subscriptionStatus)
    writer.name("viewName")
    bottomHudButtonAdapter.toJson(writer, value.viewName)
    writer.name("isPhone")
    booleanAdapter.toJson(writer, value.isPhone)
    writer.name("devicePreferredLocale")
    stringAdapter.toJson(writer, value.devicePreferredLocale)
    writer.endObject()
  }
}
