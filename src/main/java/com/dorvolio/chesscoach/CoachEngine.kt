package com.dorvolio.chesscoach

import ba.Json
import ba.JsonClass
import zb.TypedActions

interface CoachEngine {

    val typedActions: TypedActions<Action>

    suspend fun start()

    suspend fun onGlobalEvent(event: Event.JsGlobalEvent)

    suspend fun onGameEvent(event: Event.JsGameEvent)

    sealed class Action {

        @JsonClass(generateAdapter = true)
        sealed class ChessEngineAction {
            /**
             * book is nullable and may be absent for a bot.
             */
            @JsonClass(generateAdapter = true)
            data class FetchBotMove(
                @Json(name = "fen") val fen: String,
                @Json(name = "komodoElo") val komodoElo: Int,
                @Json(name = "personality") val personality: String,
                @Json(name = "book") val book: OpeningBook?,
            ): ChessEngineAction()

            /**
             * The "botName" key carries a whole Challenger object, not a name string.
             */
            @JsonClass(generateAdapter = true)
            data class FetchBotChat(
                @Json(name = "initialFen") val initialFen: String,
                @Json(name = "fen") val fen: String,
                @Json(name = "userColor") val userColor: String,
                @Json(name = "botName") val bot: Challenger,
                @Json(name = "moves") val moves: List<String>,
            ): ChessEngineAction()

            /**
             * These keys are snake_case, unlike the camelCase keys in the other actions. The
             * receiving side must match this spelling.
             */
            @JsonClass(generateAdapter = true)
            data class ChessEnginePushMovesAndAnalyzePositionRequest(
                @Json(name = "initialFen") val initialFen: String,
                @Json(name = "fen") val fen: String,
                @Json(name = "komodo_level") val komodoLevel: Int,
                @Json(name = "komodo_depth") val komodoDepth: Int,
                @Json(name = "moves") val moves: List<String>,
            ) : ChessEngineAction()

            /**
             * Carries no data and has no generated adapter.
             */
            object StopEngine: ChessEngineAction()
        }

        @JsonClass(generateAdapter = true)
        sealed class AnalyticsAction {
            /**
             * The properties map is sent under the key "withEventProperties".
             */
            @JsonClass(generateAdapter = true)
            data class AnalyticsLogEvent(
                @Json(name = "eventName") val eventName: String,
                @Json(name = "withEventProperties") val properties: Map<String, String>,
            ) : AnalyticsAction()

            @JsonClass(generateAdapter = true)
            data class AnalyticsSetValue(
                @Json(name = "forKey") val key: String,
                @Json(name = "value") val value: String,
            ) : AnalyticsAction()

            /**
             * The JSON key "level" fills the property named tag, so renaming either side alone
             * changes what is sent.
             */
            @JsonClass(generateAdapter = true)
            data class Log(
                @Json(name = "level") val tag: String,
                @Json(name = "message") val message: String,
            ) : AnalyticsAction()
        }
    }
}
