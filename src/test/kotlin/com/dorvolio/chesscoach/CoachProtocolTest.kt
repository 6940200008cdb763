/*
 * Feeds JSON strings into the handler's parse methods for each action family and compares the
 * typed actions they return. It then turns events into JSON-ready maps and compares those. The
 * handler comes from Dagger's generated factory with a fixed clock and a fixed device volume, so
 * the time and volume that every written event carries are known in advance.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chessboard.SquareFromStringHelper
import com.dorvolio.chesscoach.CoachEngine.Action.AnalyticsAction
import com.dorvolio.chesscoach.CoachEngine.Action.ChessEngineAction
import com.dorvolio.chesscoach.CoachEngine.Action.DataStoreAction
import com.dorvolio.chesscoach.CoachEngine.Action.GameAction
import com.dorvolio.chesscoach.CoachEngine.Action.GlobalAction
import com.dorvolio.chesscoach.CoachEngine.Event.JsGameEvent
import com.dorvolio.chesscoach.CoachEngine.Event.JsGlobalEvent
import com.dorvolio.chesscoach.database.DatabaseCollection
import com.dorvolio.chesscoach.database.DatabaseDocument
import com.dorvolio.chesscoach.speech.SoundVolume
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The JSON that passes between the app and its coach script, read and written by the
 * MoshiDataHandler that the app's Dagger graph builds from JsonModule.
 */
class CoachProtocolTest {

    /**
     * A fixed instant makes every written event's "when" value equal to clock.now.
     */
    private val clock = object : Clock {
        override val now: Long = 1_700_000_000_000L
    }
    /**
     * Half volume shows up as "deviceVolume" 0.5 in written events.
     */
    private val soundVolume = object : SoundVolume {
        override fun deviceVolume(): Float = 0.5f
    }
    /**
     * The generated factory takes providers, so each lambda hands back the fixed instances, and
     * get builds the handler.
     */
    private val handler: MoshiDataHandler = MoshiDataHandler_Factory.create(
        { clock },
        { soundVolume },
        JsonModule_ProvideMoshiFactory.create(JsonModule()),
    ).get()

    private fun square(name: String) = SquareFromStringHelper.squareFromStr(name)

    @Test
    fun readsGlobalAction() {
        // The JSON "text" key lands in message, and the nested data object becomes TextDialogData.
        // The button's two trailing fields are absent from the JSON and are read as null.
        val action = handler.parseGlobalAction(
            """{"action":"show_text","title":"Hello","text":"Welcome back",
               "data":{"isDismissible":false,"buttons":[{"label":"OK","action":"ok"}]}}"""
        )
        assertEquals(
            GlobalAction.ShowText(
                title = "Hello",
                message = "Welcome back",
                data = TextDialogData(
                    buttons = listOf(DialogButton("OK", "ok", null, null)),
                    isDismissible = false,
                ),
            ),
            action,
        )
    }

    @Test
    fun readsGameAction() {
        // Square names such as "e2" become Square values, and the legal move without a promotion
        // key gets a null promotion.
        val action = handler.parseGameAction(
            """{"action":"init_game","gameState":{"whiteRole":"player","blackRole":"character",
               "movesHistory":[{"from":"e2","to":"e4","promotion":null}],
               "legalMoves":[{"from":"e7","to":"e5"}],"piecesAtSquares":{"e4":"P"},
               "isBlackPawnsStars":false,"fen":"rnbqkbnr/pppppppp/8/8/4P3/8/PPPP1PPP/RNBQKBNR b KQkq - 0 1",
               "initialFen":"rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1",
               "isBoardInteractionEnabled":true,"canMoveCharacterPieces":false,"isMeltAnimation":false}}"""
        ) as GameAction.InitGame
        val state = action.gameState
        assertEquals(listOf(MoveOnBoard(square("e2"), square("e4"), null)), state.movesHistory)
        assertEquals(listOf(MoveOnBoard(square("e7"), square("e5"), null)), state.legalMoves)
        // The JSON key canMoveCharacterPieces is read into canMoveDrWolfPieces.
        assertEquals(false, state.canMoveDrWolfPieces)
    }

    @Test
    fun readsChessEngineAction() {
        // komodoElo becomes the 1200 strength, and the book file name beginner.bin maps to
        // OpeningBook.BEGINNER.
        val action = handler.parseChessEngineAction(
            """{"action":"fetch_bot_move","fen":"8/8/8/8/8/8/8/K1k5 w - - 0 1","komodoElo":1200,
               "personality":"isa","book":"beginner.bin"}"""
        )
        assertEquals(
            ChessEngineAction.FetchBotMove("8/8/8/8/8/8/8/K1k5 w - - 0 1", 1200, "isa", OpeningBook.BEGINNER),
            action,
        )
    }

    @Test
    fun readsAnalyticsAction() {
        // The event properties arrive as a plain string map.
        val action = handler.parseAnalyticsAction(
            """{"action":"an_log_event","eventName":"lesson_started","withEventProperties":{"lesson":"htpm"}}"""
        )
        assertEquals(AnalyticsAction.AnalyticsLogEvent("lesson_started", mapOf("lesson" to "htpm")), action)
    }

    @Test
    fun readsDataStoreAction() {
        // The document's data stays a JSON string, escaped quotes and all, rather than being
        // parsed; "lessons" maps to DatabaseCollection.LESSONS.
        val action = handler.parseDataStoreAction(
            """{"action":"database_update","collection":"lessons","document":{"documentId":"htpm","data":"{\"points\":3}"}}"""
        )
        assertEquals(
            DataStoreAction.DatabaseUpdate(DatabaseCollection.LESSONS, DatabaseDocument("htpm", "{\"points\":3}")),
            action,
        )
    }

    @Test
    fun writesGlobalEvent() {
        // toJsonValue is a member extension of the handler, so it runs inside with(handler).
        val json = with(handler) { JsGlobalEvent.ViewDidAppear(Screen.LESSONS).toJsonValue() }
        // Besides the event's own fields, the map gets its "what" tag, the clock's time and the
        // device volume. The screen enum is written by name.
        assertEquals(
            mapOf("what" to "view_did_appear", "viewName" to "LESSONS", "when" to clock.now, "deviceVolume" to 0.5f),
            json,
        )
    }

    @Test
    fun writesGameEvent() {
        val fen = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1"
        val json = with(handler) {
            // The squares are written back as names, and fenBeforeMove carries the position before
            // e2-e4.
            JsGameEvent.Moved(GameScreenMode.PLAY, square("e2"), square("e4"), null, fen).toJsonValue()
        }
        // A null promotion is left out, as Moshi leaves out every null.
        assertEquals(
            mapOf(
                "what" to "move_made", "gameScreen" to "PLAY", "from" to "e2", "to" to "e4",
                "fenBeforeMove" to fen, "when" to clock.now, "deviceVolume" to 0.5f,
            ),
            json,
        )
    }

    @Test
    fun unknownActionTagIsAnError() {
        val json = """{"action":"no_such_action"}"""
        // An unknown tag raises IllegalStateException, and its message ends with the whole JSON
        // that failed to parse.
        val error = assertThrows(IllegalStateException::class.java) { handler.parseGlobalAction(json) }
        assertTrue(error.message!!.endsWith(json))
    }
}
