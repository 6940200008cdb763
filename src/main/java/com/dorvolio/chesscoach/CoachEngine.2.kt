package com.dorvolio.chesscoach

import ba.Json
import ba.JsonClass
import com.dorvolio.chessboard.Square
import com.dorvolio.chesscoach.database.DatabaseCollection
import com.dorvolio.chesscoach.database.DatabaseDocument
import com.dorvolio.chesscoach.iterable.IterableUserData

// Nested Action hierarchy: the DataStoreAction and GameAction families and their payload types.
interface CoachEngine {

    sealed class Action {

        /**
         * Sealed, so every exhaustive `when` over these actions must handle a new subclass. Object
         * members carry no payload.
         */
        @JsonClass(generateAdapter = true)
        sealed class GameAction {

            @JsonClass(generateAdapter = true)
            data class InitGame(
                @Json(name = "gameState") val gameState: InitGameState,
            ) : GameAction()

            object ClearSpeech : GameAction()

            object FlipBoard : GameAction()

            object ClearShapes : GameAction()

            object CancelPendingDelays : GameAction()

            object HideBoard : GameAction()

            @JsonClass(generateAdapter = true)
            data class ChoiceRequest(
                @Json(name = "buttons") val buttons: List<DialogButton>,
            ) : GameAction()

            object CapturedPiecesAction : GameAction()

            /**
             * `questionTag` may be null.
             */
            @JsonClass(generateAdapter = true)
            data class GameEndSummary(
                @Json(name = "summary") val summary: GameSummary,
                @Json(name = "questionTag") val questionTag: String?,
            ) : GameAction()

            object ClearChat : GameAction()

            object HideCharacterPortrait : GameAction()

            object FinishOnboarding : GameAction()

            /**
             * The serialized key is "durationMs" while the property is `duration`, so renaming the
             * property leaves the key unchanged.
             */
            @JsonClass(generateAdapter = true)
            data class Delay(
                @Json(name = "durationMs") val duration: Long,
            ) : GameAction()

            @JsonClass(generateAdapter = true)
            data class HighlightSquare(
                @Json(name = "square") val square: Square,
            ) : GameAction()

            /**
             * `from` and `to` are plain strings, unlike the `Square` in HighlightSquare, so
             * nothing here checks that they name board squares.
             */
            @JsonClass(generateAdapter = true)
            data class DrawShape(
                @Json(name = "from") val from: String,
                @Json(name = "to") val to: String,
                @Json(name = "color") val color: ArrowColor,
                @Json(name = "type") val type: String,
            ) : GameAction()

            object ClearChatAndChoice : GameAction()
        }

        @JsonClass(generateAdapter = true)
        sealed class DataStoreAction {

            @JsonClass(generateAdapter = true)
            data class DatabaseUpdate(
                @Json(name = "collection") val collection: DatabaseCollection,
                @Json(name = "document") val document: DatabaseDocument,
            ) : DataStoreAction()

            /**
             * Carries a whole list of documents for one collection, where DatabaseUpdate carries a
             * single document.
             */
            @JsonClass(generateAdapter = true)
            data class StateFileUpdate(
                @Json(name = "collection") val collection: DatabaseCollection,
                @Json(name = "data") val data: List<DatabaseDocument>,
            ) : DataStoreAction()

            /**
             * `data` and `dataAsString` are set separately. Nothing here keeps the string in step
             * with the object.
             */
            @JsonClass(generateAdapter = true)
            data class SetIterableProperties(
                @Json(name = "data") val data: IterableUserData,
                @Json(name = "asString") val dataAsString: String,
            ) : DataStoreAction()
        }
    }
}
