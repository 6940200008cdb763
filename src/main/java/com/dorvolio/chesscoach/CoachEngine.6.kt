package com.dorvolio.chesscoach

import ba.Json
import ba.JsonClass

interface CoachEngine {

    /**
     * GlobalAction is nested in Action but does not extend it, so a match on Action never covers
     * these cases.
     */
    sealed class Action {
        // App-level actions: dialogs, sharing, settings and feedback
        @JsonClass(generateAdapter = true)
        sealed class GlobalAction {
            @JsonClass(generateAdapter = true)
            data class ShowStatsAndAchievements(
                @Json(name = "data")
                val data: StatsAndAchievementsState,
            ) : GlobalAction()

            @JsonClass(generateAdapter = true)
            data class ShowAchievement(
                @Json(name = "achievement")
                val achievement: Achievement,
            ) : GlobalAction()

            /**
             * The message property is stored under the JSON key "text", not "message". Renaming
             * the key breaks data written with the old name.
             */
            @JsonClass(generateAdapter = true)
            data class ShowText(
                @Json(name = "title")
                val title: String,
                @Json(name = "text")
                val message: String,
                @Json(name = "data")
                val data: TextDialogData?,
            ) : GlobalAction()

            /**
             * highlightSquares is stored under the key "highlights". gameState may be null.
             */
            @JsonClass(generateAdapter = true)
            data class ShowChessboardDialog(
                @Json(name = "title")
                val title: String,
                @Json(name = "text")
                val text: String,
                @Json(name = "arrows")
                val arrows: List<Arrow>,
                @Json(name = "highlights")
                val highlightSquares: List<HighlightedSquare>,
                @Json(name = "gameState")
                val gameState: InitGameState?,
            ) : GlobalAction()

            object ShareAllGames : GlobalAction()

            /**
             * coachId defaults to null, so Kotlin callers may leave it out.
             */
            @JsonClass(generateAdapter = true)
            data class ShareString(
                @Json(name = "value")
                val value: String,
                @Json(name = "coachId")
                val coachId: String? = null,
            ) : GlobalAction()

            @JsonClass(generateAdapter = true)
            data class ShowChangePasswordDialog(
                @Json(name = "data")
                val data: AuthData,
            ) : GlobalAction()

            @JsonClass(generateAdapter = true)
            data class SendFeedbackAction(
                @Json(name = "data")
                val data: FeedbackData,
            ) : GlobalAction()

            @JsonClass(generateAdapter = true)
            data class Settings(
                @Json(name = "settings")
                val settings: AppSettings,
            ) : GlobalAction()

            @JsonClass(generateAdapter = true)
            data class ShowLoginDialog(
                @Json(name = "logInDialogData")
                val logInDialogData: LogInDialogData,
                @Json(name = "isDismissible")
                val isDismissible: Boolean,
            ) : GlobalAction()

            /**
             * menuData is stored under the key "data", the same key other actions use for
             * different types.
             */
            @JsonClass(generateAdapter = true)
            data class ShowFancyMenu(
                @Json(name = "data")
                val menuData: FancyMenuData,
            ) : GlobalAction()

            @JsonClass(generateAdapter = true)
            data class ShowSubscriptionDialog(
                @Json(name = "source")
                val source: String,
            ) : GlobalAction()

            object ShowPrivacyPolicy : GlobalAction()
            object ShowTermsAndConditions : GlobalAction()
            object ShowBoardStyleDialog : GlobalAction()
        }
    }
}
