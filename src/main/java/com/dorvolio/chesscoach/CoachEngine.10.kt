package com.dorvolio.chesscoach

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dorvolio.chesscoach.database.DatabaseDocument
import com.dorvolio.chesscoach.remoteConfig.RemoteConfig

interface CoachEngine {
    sealed class Event {
        @JsonClass(generateAdapter = true)
        sealed class JsGlobalEvent: Event() {
            @JsonClass(generateAdapter = true)
            data class GlobalInputResponse(
                @Json(name = "questionTag") val questionTag: String,
                @Json(name = "input") val input: String,
                @Json(name = "data") val data: InputDialogData,
            ): JsGlobalEvent()

            /**
             * Only legacyStateString, remoteConfig and authenticationStatus may be null or
             * missing; a generated adapter rejects a payload that lacks any other field.
             */
            @JsonClass(generateAdapter = true)
            data class InitializeCoachEngine(
                @Json(name = "currentDeviceId") val currentDeviceId: String,
                @Json(name = "legacyStateString") val legacyStateString: String?,
                @Json(name = "stateData") val stateData: Map<String, List<DatabaseDocument>>,
                @Json(name = "platform") val platform: String,
                @Json(name = "osMajorVersion") val osMajorVersion: Int,
                @Json(name = "buildConfig") val buildConfig: String,
                @Json(name = "remoteConfig") val remoteConfig: RemoteConfig?,
                @Json(name = "authenticationStatus") val authenticationStatus: AuthenticationStatus?,
                @Json(name = "haveToShowLoginDialog") val haveToShowLoginDialog: Boolean,
                @Json(name = "subscriptionStatus") val subscriptionStatus: SubscriptionStatus,
                @Json(name = "viewName") val viewName: BottomHudButton,
                @Json(name = "isPhone") val isPhone: Boolean,
                @Json(name = "devicePreferredLocale") val devicePreferredLocale: String,
            ): JsGlobalEvent()

            @JsonClass(generateAdapter = true)
            data class GlobalUserInterfaceEvent(
                @Json(name = "id") val id: UserInterfaceEventType,
            ): JsGlobalEvent()

            @JsonClass(generateAdapter = true)
            data class DidUpdateAuthenticationStatus(
                @Json(name = "authenticationStatus") val authenticationStatus: AuthenticationStatus,
            ): JsGlobalEvent()

            /**
             * The wire key "selectedMenuOptionId" differs from the property name optionId, so the
             * JSON key has to stay as written even if the property is renamed.
             */
            @JsonClass(generateAdapter = true)
            data class FancyMenuOptionSelected(
                @Json(name = "menuId") val menuId: String,
                @Json(name = "selectedMenuOptionId") val optionId: String,
            ): JsGlobalEvent()

            /**
             * Carries no data, so one shared instance stands for every foreground event.
             */
            object Foregrounded: JsGlobalEvent()
        }
    }
}
