package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.database.DatabaseDocument
import com.dorvolio.chesscoach.remoteConfig.RemoteConfig
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

interface CoachEngine {

    enum class LessonKey {
        /**
         * The JSON string "htpm" is what identifies this lesson, so the constant can be renamed
         * freely but this string must stay as it is.
         */
        @Json(name = "htpm")
        LEARN_ABOUT_THE_PIECES,
    }

    sealed class Event {

        @JsonClass(generateAdapter = true)
        sealed class JsGlobalEvent : Event() {
            @JsonClass(generateAdapter = true)
            data class PlayerResponse(
                val action: String,
                val parameters: String?
            ) : JsGlobalEvent()

            @JsonClass(generateAdapter = true)
            data class ViewDidAppear(
                @Json(name = "viewName")
                val viewName: Screen
            ) : JsGlobalEvent()

            @JsonClass(generateAdapter = true)
            data class MenuSliderValueChanged(
                val id: MenuSlider,
                val value: Float
            ) : JsGlobalEvent()

            @JsonClass(generateAdapter = true)
            data class RequestLessonDialog(val lessonName: String) : JsGlobalEvent()
            @JsonClass(generateAdapter = true)
            data class RequestAchievementDescription(val achievementId: String) : JsGlobalEvent()
            @JsonClass(generateAdapter = true)
            data class UpdateRemoteConfig(val remoteConfig: RemoteConfig) : JsGlobalEvent()
            @JsonClass(generateAdapter = true)
            data class UpdateDatabaseCollections(
                val data: Map<String, List<DatabaseDocument>>
            ) : JsGlobalEvent()
            @JsonClass(generateAdapter = true)
            data class NetworkStatus(val reachable: Boolean) : JsGlobalEvent()

            @JsonClass(generateAdapter = true)
            data class Link(val url: String) : JsGlobalEvent()

            @JsonClass(generateAdapter = true)
            data class NotificationsStatus(val allowed: Boolean) : JsGlobalEvent()

            @JsonClass(generateAdapter = true)
            data class SubscriptionStatusEvent(
                val subscriptionStatus: SubscriptionStatus
            ) : JsGlobalEvent()

            /**
             * These events carry no data, so each is one shared instance and matches by identity.
             */
            object RequestLeaveTraining : JsGlobalEvent()
            object MenuGoBack : JsGlobalEvent()
            object ShowWinrateResultsMenu : JsGlobalEvent()
            object Time : JsGlobalEvent()
            object WantLoginDialog : JsGlobalEvent()
            object SelectCoachGlobal : JsGlobalEvent()
            object RequestStartTraining : JsGlobalEvent()
            object NotificationClick : JsGlobalEvent()
        }
    }

}
