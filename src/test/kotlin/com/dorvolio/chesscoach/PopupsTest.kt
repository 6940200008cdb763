/*
 * Opens each kind of popup through a home or game menu entry, answers it, and checks the coach's
 * reply. Most checks read both what the dialog shows and the engine's state, such as the open
 * popups, the settings and the game's position. Tests run at a 360x760 dp screen size. Some
 * events, such as a promotion request or a tab change, are sent straight to app.engine where no
 * menu entry leads to them.
 */
package com.dorvolio.chesscoach

import android.content.ClipboardManager
import android.view.View
import android.widget.EditText
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.SquareFromStringHelper.squareFromStr
import com.dorvolio.chesscoach.board.view.ChessBoardView
import com.dorvolio.chesscoach.popups.MiniBoard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Each popup opens on the coach script's action and its buttons send their event back to the
 * coach, whose answer shows.
 */
@RunWith(HostRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class PopupsTest {

    @Test
    fun fancyMenuAndTextPopupAnswerTheCoach() {
        val app = homeMenu("About")
        app.awaitText("A chess coach in your pocket.")
        app.tap("Nice")
        app.awaitText("You chose about_liked.")
        // After the reply, exactly one popup remains in the state.
        assertEquals(1, app.state.popups.size)
    }

    @Test
    fun boardStylePickerChangesTheStyle() {
        val app = homeMenu("Board style")
        // The test waits until some open dialog contains the green preview before it looks that
        // view up.
        app.await("the style previews") { app.dialogs().any { it.findViewById<MiniBoard>(R.id.popupChessBoardStyleGreen) != null } }
        app.dialogView<MiniBoard>(R.id.popupChessBoardStyleGreen).performClick()
        // Picking a style both changes the setting and closes every popup.
        app.await("the green board") { app.state.settings.boardStyle == BoardStyle.GREEN && app.state.popups.isEmpty() }
    }

    @Test
    fun promptSendsAnEmptyAnswerAndCloses() {
        val app = gameMenu("Note on this game")
        app.awaitText("A note on this game")
        // The prompt opens empty, so OK sends an empty string, which the reply then quotes.
        assertEquals("", app.dialogView<EditText>(R.id.popupInputTextEdit).text.toString())
        app.tap("OK")
        app.awaitText("Your note: \"\".")
        // Only one popup is left, a GameMessage titled "Noted". A popup of any other type would
        // make the cast fail.
        assertEquals(listOf("Noted"), app.state.popups.map { (it as PopupState.TextPopupState.GameMessage).title })
    }

    @Test
    fun gameEndSummaryButtonAnswersTheCoach() {
        val app = gameMenu("Resign")
        app.awaitText("You resigned")
        app.tap("Play again")
        app.awaitText("You chose play_again.")
    }

    @Test
    fun promotionMenuMakesTheChosenPiece() {
        val app = gameMenu("Practise a promotion")
        // The FEN starts with a black king on e8 and a white pawn on a7, ready to promote.
        app.await("the promotion position") { app.state.gameState.game?.position?.fen?.startsWith("4k3/P7") == true }
        val position = app.state.gameState.game!!.position
        // The request is sent directly, offering a queen or a knight for a7-a8 in the current
        // position.
        app.engine.onUiEvent(
            UiEvent.ChessBoardEvent.PiecePromotionRequested(
                GameScreenMode.PLAY,
                listOf(PieceKind.QUEEN, PieceKind.KNIGHT).map { RawMovePromotion(squareFromStr("a7"), squareFromStr("a8"), it) },
                position,
            )
        )
        app.tap("Knight")
        // The FEN's first rank now starts with a white knight on a8 and the king still on e8.
        app.await("the knight on a8") { app.state.gameState.game?.position?.fen?.startsWith("N3k3/") == true }
        app.awaitText("Pawn promoted")
        // Once the piece is chosen, the promotion menu is closed and no popup is left.
        assertEquals(emptyList<PopupState>(), app.state.popups)
    }

    @Test
    fun definitionAndPiecesOverlayOpenAndClose() {
        val app = homeMenu("What is a pin?")
        app.awaitText("A piece that cannot move without exposing a more valuable one behind it.")
        val board = app.dialogView<ChessBoardView>(R.id.popupShowDefinitionBoard)
        // The definition's board shows a black knight on c6, the pinned piece.
        app.await("the pinned knight") { board.isShown && board.position?.board?.get(squareFromStr("c6")) == Piece.BLACK_KNIGHT }
        app.tap("Pin")
        app.await("the definition closed") { app.state.popups.isEmpty() }
        app.engine.onUiEvent(UiEvent.BottomNavigationClicked(BottomHudButton.GAME))
        app.openGameMenu("How the pieces move")
        app.awaitText(app.activity.getString(R.string.the_pieces))
        // The system back press closes the pieces overlay.
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.await("the overlay closed") { app.state.popups.isEmpty() }
    }

    @Test
    fun coachPickerChangesTheCoach() {
        val app = homeMenu("Choose your coach")
        app.await("the coach picker") { app.state.slideFromBottomPopupState is SlideFromBottomPopupState.SelectCoachPopup }
        app.awaitText("Who teaches you")
        val tiles = app.activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.selectCoachRecyclerView)
        // At least three tiles are needed, since the tile at index 2 is clicked.
        app.await("the coach tiles") { tiles.childCount >= 3 }
        tiles.getChildAt(2).findViewById<android.view.View>(R.id.selectCoachImage).performClick()
        app.await("the second coach") { app.state.settings.currentCoach == Coach.BLACK_FEMALE }
        // Choosing a coach also closes the slide-up picker.
        assertNull(app.state.slideFromBottomPopupState)
    }

    @Test
    fun coachsQuestionIsAnsweredInTheChat() {
        val app = gameMenu("Ask the coach")
        app.awaitText("What would you like to do?")
        // While the question is shown, the usual opening greeting is not in the chat.
        assertNull(app.findText("Let's play! You have the white pieces."))
        app.tap("Let me play alone")
        // Choosing to play alone empties the chat and hides the coach's portrait.
        app.await("the chat cleared and the coach gone") { app.state.gameState.gameChat.chat.isEmpty() && app.state.gameState.isPortraitHidden }
    }

    @Test
    fun memoryTestHidesTheBoardUntilThePlayerAsksForIt() {
        val app = gameMenu("Test my memory")
        val board = app.activity.findViewById<View>(R.id.game).findViewById<View>(R.id.chessboardContainer)
        // INVISIBLE hides the board but keeps its space in the layout.
        app.await("the board hidden") { board.visibility == View.INVISIBLE }
        app.tap("Show it now")
        // The coach would wait 30 s; the answer ends the wait.
        app.await("the board back", 10_000) { board.isShown && app.findText("Did you picture it right?") != null }
        app.tap("Yes")
        app.awaitText("Well done!")
    }

    @Test
    fun gameMenuOpensThePaywall() {
        gameMenu("Unlock everything").awaitText("$9.99 a month")
    }

    @Test
    fun speechSwitchHasTheCoachSpeak() {
        val app = homeMenu("Settings")
        app.tap("Speak the coach's lines")
        app.await("speech on") { app.state.settings.speakingMode }
        app.engine.onUiEvent(UiEvent.BottomNavigationClicked(BottomHudButton.GAME))
        // The greeting's speech, made by the backend stand-in, is kept as a sound file.
        app.await("the greeting spoken") { app.activity.filesDir.list()!!.any { it.startsWith("speech_media") } }
    }

    @Test
    fun userIdsAndTheCoachsStateGoThroughTheClipboard() {
        val app = homeMenu("Developer", "Show my user ids")
        // The expected text is built from the app's own tracking id and device id, with no user
        // id.
        val ids = "Tracking: ${app.engine.trackingManager.userIdForTracking()}\nUser: none\nDevice: ${app.engine.databaseManager.deviceId()}"
        app.awaitText(ids)
        val clipboard = app.activity.getSystemService(ClipboardManager::class.java)
        assertEquals(ids, clipboard.primaryClip!!.getItemAt(0).text.toString())
        app.openMenu("Developer", "Paste my progress")
        // The clipboard holds the ids text rather than a saved state, so pasting fails.
        app.awaitText("Failed to load from clipboard")
        app.openMenu("Developer", "Copy my progress")
        // Copying replaces the clipboard with the state while the sound is still on.
        app.awaitText("State saved to clipboard.")
        app.openMenu("Settings", "Sound")
        // The sound setting is switched off, so the paste that follows must switch it back on.
        app.await("the sound off") { !app.state.settings.soundEnabled }
        // The app starts the coach again on the pasted state (character_init), which has the sound on.
        app.openMenu("Developer", "Paste my progress")
        app.awaitText("State loaded from clipboard.")
        app.await("the sound on again") { app.state.settings.soundEnabled }
    }

    @Test
    fun paywallTitleIsForcedIntoTheRemoteConfigAndTheTrialChecked() {
        val app = homeMenu("Developer", "Check the free trial")
        app.awaitText("Free trial available: no. Subscribed: no.")
        app.openMenu("Developer", "Paywall title")
        // The test waits for the input prompt before typing into it.
        app.await("the prompt") { app.dialogs().any { it.findViewById<EditText>(R.id.popupInputTextEdit) != null } }
        app.dialogView<EditText>(R.id.popupInputTextEdit).setText("Learn with your coach")
        app.tap("OK")
        app.openMenu("Subscribe")
        app.awaitText("Learn with your coach")
        // Forcing the paywall title does not change the subscription.
        assertFalse(app.state.accountSubscriptionState.subscriptionState.isSubscribed)
    }
}
