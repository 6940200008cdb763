package com.dorvolio.chesscoach

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

interface CoachEngine {
    /**
     * Event is sealed, so a `when` over it without an else branch stops compiling when a subclass
     * is added here.
     */
    sealed class Event {

        @JsonClass(generateAdapter = true)
        sealed class JsGlobalEvent : Event() {
            /**
             * Payload-free events are singletons, so every occurrence is the same instance.
             */
            object Activated : JsGlobalEvent()

            object Deactivated : JsGlobalEvent()

            object Backgrounded : JsGlobalEvent()

            @JsonClass(generateAdapter = true)
            data class BatteryStatus(
                /** The battery percentage. */
                @Json(name = "percent") val percent: Int,
                /** True if the battery is currently charging. */
                @Json(name = "charging") val charging: Boolean
            ) : JsGlobalEvent()

            object AppUpdateRequired : JsGlobalEvent()

            /**
             * Emitted when a user has signed in with a sign-in provider.
             */
            @JsonClass(generateAdapter = true)
            data class DidSignIn(
                @Json(name = "isNewUser") val isNewUser: Boolean,
                @Json(name = "providerId") val providerId: String,
                // Email and user id may be missing.
                @Json(name = "email") val email: String?,
                @Json(name = "userId") val userId: String?
            ) : JsGlobalEvent()

            @JsonClass(generateAdapter = true)
            data class ChallengerChanged(@Json(name = "value") val id: String) : JsGlobalEvent()

            @JsonClass(generateAdapter = true)
            data class CoachChanged(@Json(name = "value") val id: String) : JsGlobalEvent()

            @JsonClass(generateAdapter = true)
            data class ChangeBoardStyle(@Json(name = "style") val style: BoardStyle) : JsGlobalEvent()

            @JsonClass(generateAdapter = true)
            data class ActiveHudButtonChanged(@Json(name = "name") val name: String) : JsGlobalEvent()

            object DidFinishLoginOrSignup : JsGlobalEvent()
        }

        @JsonClass(generateAdapter = true)
        sealed class JsGameEvent : Event() {

            /**
             * Every game event carries the screen it came from, so handlers can read the mode
             * without matching the subtype.
             */
            abstract val gameScreen: GameScreenMode

            @JsonClass(generateAdapter = true)
            data class UserInterfaceEvent(
                @Json(name = "gameScreen") override val gameScreen: GameScreenMode,
                @Json(name = "id") val id: UserInterfaceEventType
            ) : JsGameEvent()

            @JsonClass(generateAdapter = true)
            data class SelectCoach(@Json(name = "gameScreen") override val gameScreen: GameScreenMode) : JsGameEvent()

            @JsonClass(generateAdapter = true)
            data class SwitchToEnglish(@Json(name = "gameScreen") override val gameScreen: GameScreenMode) : JsGameEvent()

            @JsonClass(generateAdapter = true)
            data class RequestLeaveLesson(@Json(name = "gameScreen") override val gameScreen: GameScreenMode) :
                JsGameEvent()

            @JsonClass(generateAdapter = true)
            data class SubscriptionDialogDismissed(@Json(name = "gameScreen") override val gameScreen: GameScreenMode) :
                JsGameEvent()
        }
    }

}
