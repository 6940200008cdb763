package com.dorvolio.chesscoach

import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.Square
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

interface CoachEngine {

    sealed class Event {

        @JsonClass(generateAdapter = true)
        sealed class JsGameEvent : Event() {

            @JsonClass(generateAdapter = true)
            data class Moved(
                @Json(name = "gameScreen") override val gameScreen: GameScreenMode,
                @Json(name = "from") val from: Square,
                @Json(name = "to") val to: Square,
                @Json(name = "promotion") val promotion: PieceKind?,
                @Json(name = "fenBeforeMove") val fenBeforeMove: String,
            ) : JsGameEvent()

            @JsonClass(generateAdapter = true)
            data class MoveAttempt(
                @Json(name = "gameScreen") override val gameScreen: GameScreenMode,
                @Json(name = "from") val from: Square,
                @Json(name = "to") val to: Square,
            ) : JsGameEvent()

            @JsonClass(generateAdapter = true)
            data class InputDialogDismissed(
                @Json(name = "gameScreen") override val gameScreen: GameScreenMode,
            ) : JsGameEvent()

            @JsonClass(generateAdapter = true)
            data class InputResponse(
                @Json(name = "gameScreen") override val gameScreen: GameScreenMode,
                @Json(name = "input") val input: String,
                @Json(name = "questionTag") val questionTag: String,
            ) : JsGameEvent()

            @JsonClass(generateAdapter = true)
            data class GameEndClosed(
                @Json(name = "gameScreen") override val gameScreen: GameScreenMode,
            ) : JsGameEvent()

            @JsonClass(generateAdapter = true)
            data class FinishedProcessingPhraseTranslation(
                @Json(name = "gameScreen") override val gameScreen: GameScreenMode,
                @Json(name = "id") val id: Int,
            ) : JsGameEvent()

            @JsonClass(generateAdapter = true)
            data class Linkify(
                @Json(name = "gameScreen") override val gameScreen: GameScreenMode,
                @Json(name = "id") val id: Int,
                @Json(name = "locale") val locale: TranslationLocale,
                @Json(name = "originalPlainText") val originalPlainText: String,
                @Json(name = "translatedPlainText") val translatedPlainText: String,
                @Json(name = "triggeredByUIEvent") val triggeredByUIEvent: UserInterfaceEventType?,
            ) : JsGameEvent()
        }
    }
}
