package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.remoteConfig.RemoteConfig
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

interface CoachEngine {
    sealed class Action {

        @JsonClass(generateAdapter = true)
        sealed class GlobalAction {

            @JsonClass(generateAdapter = true)
            data class SaveStateToClipboard(
                @Json(name = "stateString") val stateString: String
            ) : GlobalAction()

            /**
             * Singleton actions like this carry no payload and have no JSON fields of their own.
             */
            object LoadStateFromClipboard : GlobalAction()

            /**
             * The JSON key is "modeData" while the property is appModeData, so renaming either one
             * breaks the other's mapping.
             */
            @JsonClass(generateAdapter = true)
            data class Mode(
                @Json(name = "modeData") val appModeData: AppModeData
            ) : GlobalAction()

            /**
             * Only possible_points uses snake_case among these keys, so keep that spelling exactly
             * as written.
             */
            @JsonClass(generateAdapter = true)
            data class LessonsState(
                @Json(name = "points") val points: Int,
                @Json(name = "possible_points") val possiblePoints: Int,
                @Json(name = "lessonSections") val lessonSections: List<LessonSection>
            ) : GlobalAction()

            /**
             * logInDialogData is nullable, so a null value is accepted without error.
             */
            @JsonClass(generateAdapter = true)
            data class CoachEngineInitialized(
                @Json(name = "logInDialogData") val logInDialogData: LogInDialogData?
            ) : GlobalAction()

            @JsonClass(generateAdapter = true)
            data class GoToTab(
                @Json(name = "value") val value: BottomHudButton
            ) : GlobalAction()

            @JsonClass(generateAdapter = true)
            data class ForceRemoteConfigUpdate(
                @Json(name = "value") val value: RemoteConfig
            ) : GlobalAction()

            object LogOut : GlobalAction()

            @JsonClass(generateAdapter = true)
            data class InputRemoteConfigValue(
                @Json(name = "questionTag") val questionTag: String,
                @Json(name = "value") val value: String,
                @Json(name = "data") val data: InputDialogData
            ) : GlobalAction()

            @JsonClass(generateAdapter = true)
            data class SelectCoach(
                @Json(name = "data") val data: SelectCoachData
            ) : GlobalAction()

            @JsonClass(generateAdapter = true)
            data class DeleteAccount(
                @Json(name = "data") val data: AuthData
            ) : GlobalAction()

            @JsonClass(generateAdapter = true)
            data class RestorePurchases(
                @Json(name = "source") val source: RestorePurchasesSource
            ) : GlobalAction()

            object JoinDiscord : GlobalAction()

            object RequestReview : GlobalAction()

            object ForwardToStoreReviewPage : GlobalAction()

            object OpenAppStore : GlobalAction()

            object ManageSubscription : GlobalAction()

            @JsonClass(generateAdapter = true)
            data class SchedulePushNotifications(
                @Json(name = "pushData") val pushData: List<PushReminderData>
            ) : GlobalAction()

            @JsonClass(generateAdapter = true)
            data class CancelPushNotifications(
                @Json(name = "identifiers") val identifiers: List<String>
            ) : GlobalAction()

            object NotificationsRequestStatus : GlobalAction()

            object ClearSpeechGlobal : GlobalAction()
        }
    }
}
