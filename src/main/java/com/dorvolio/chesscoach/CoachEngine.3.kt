package com.dorvolio.chesscoach

import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.Square
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// The game action types nested under Action.GameAction, each a moshi-serializable data
// class: input requests, moves, PGN saving, say lines and lesson setup.
interface CoachEngine {

    sealed class Action {

        @JsonClass(generateAdapter = true)
        sealed class GameAction {

            /**
             * Generated adapters reject JSON that omits or nulls a non-null property with no
             * default, such as questionTag. Only prompt and defaultText may be absent.
             */
            @JsonClass(generateAdapter = true)
            data class InputRequest(
                val prompt: String?,
                val data: InputDialogData,
                val lengthLimit: Int,
                val defaultText: String?,
                val questionTag: String,
            ) : GameAction()

            @JsonClass(generateAdapter = true)
            data class Move(
                val from: Square,
                val to: Square,
                val promotion: PieceKind?,
                val gameStateAfterMove: InitGameState,
            ) : GameAction()

            @JsonClass(generateAdapter = true)
            data class SaveGameFinalPGN(
                val value: String
            ) : GameAction()

            @JsonClass(generateAdapter = true)
            data class Say(
                val id: Int,
                val line: String,
                val plainLine: String,
                val hasPlayerName: Boolean,
                @Json(name = "opponentId")
                val opponent: Opponent,
                val locale: TranslationLocale,
                val triggeredByUIEvent: UserInterfaceEventType?,
            ) : GameAction()

            @JsonClass(generateAdapter = true)
            data class SayTranslatedAndLinkified(
                val id: Int,
                val originalPlainText: String,
                val translatedPlainText: String,
                val translatedLinkifiedText: String,
                val locale: TranslationLocale,
                val triggeredByUIEvent: UserInterfaceEventType?,
            ) : GameAction()

            @JsonClass(generateAdapter = true)
            data class SetupLesson(
                @Json(name = "title_info")
                val titleInfo: LessonTitleInfo
            ) : GameAction()
        }
    }
}
