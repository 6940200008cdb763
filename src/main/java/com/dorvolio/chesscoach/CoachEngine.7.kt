package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

interface CoachEngine {
    abstract class Action {
        @JsonClass(generateAdapter = true)
        sealed class GlobalAction {
            @JsonClass(generateAdapter = true)
            data class UpdateWinrateHomeScreenData(
                @Json(name = "data") val data: WinrateHomeScreenData,
            ) : GlobalAction()

            @JsonClass(generateAdapter = true)
            data class UpdateStatsAndAchievements(
                @Json(name = "data") val data: StatsAndAchievementsState,
            ) : GlobalAction()

            /**
             * The JSON key "showcaseData" differs from the property name, so the property can be
             * renamed freely but the key must stay as it is.
             */
            @JsonClass(generateAdapter = true)
            data class Showcase(
                @Json(name = "showcaseData") val showcaseState: ShowcaseState,
            ) : GlobalAction()

            /**
             * These objects carry no payload, so only their type tells them apart.
             */
            object ShowUserIds : GlobalAction()
            object TestFreeTrial : GlobalAction()
        }
    }

    sealed class Event {
        @JsonClass(generateAdapter = true)
        sealed class JsGameEvent: Event() {
            /**
             * Every subclass overrides this under the same "gameScreen" key, so each game event
             * names the screen it belongs to.
             */
            @Json(name = "gameScreen")
            abstract val gameScreen: GameScreenMode

            @JsonClass(generateAdapter = true)
            data class ChoiceResponse(
                @Json(name = "gameScreen") override val gameScreen: GameScreenMode,
                @Json(name = "action") val action: String,
                @Json(name = "parameters") val parameters: String?,
            ) : JsGameEvent()

            @JsonClass(generateAdapter = true)
            data class FinishedProcessingPhraseSpeech(
                @Json(name = "gameScreen") override val gameScreen: GameScreenMode,
                @Json(name = "id") val id: Int,
            ) : JsGameEvent()

            /**
             * Key styles are mixed ("komodo_depth", "komodoElo") and must match the incoming JSON
             * exactly. The nullable fields may be null or absent, but fen and detailedResults are
             * required.
             */
            @JsonClass(generateAdapter = true)
            data class ChessEngineResult(
                @Json(name = "gameScreen") override val gameScreen: GameScreenMode,
                @Json(name = "fen") val fen: String,
                @Json(name = "komodo_depth") val komodoDepth: Int?,
                @Json(name = "komodo_level") val komodoLevel: Int?,
                @Json(name = "komodoElo") val komodoElo: Int?,
                @Json(name = "detailedResults") val detailedResults: String,
                @Json(name = "botName") val botName: Challenger?,
            ) : JsGameEvent()
        }
    }

    /**
     * One set of fields serves both Parcelable and JSON; lessonKey and showCapturedPiecesForLesson
     * may be null.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class AppModeData(
        @Json(name = "activeGameScreen") val activeGameScreen: GameScreenMode,
        @Json(name = "showCapturedPiecesForLesson") val showCapturedPiecesForLesson: Boolean?,
        @Json(name = "lessonKey") val lessonKey: String?,
    ): Parcelable
}
