/*
 * Starts the app at home, opens the play tab and checks its ChessBoardView: which piece bitmaps it
 * draws in which cell, how touches at cell centres become a move the coach records, how the game
 * menu's flip mirrors the board, and how a hint sets arrows and highlights. shownPieces draws the
 * view into a recording Canvas and maps each piece's drawable bounds back to a view cell; tap and
 * touch send MotionEvents on the same grid, one cell being board.width / 8. Each test waits for a
 * condition with runUntil or the harness's await before it asserts.
 */
package com.dorvolio.chesscoach.chessboard

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.Piece.BLACK_BISHOP
import com.dorvolio.chessboard.Piece.BLACK_KING
import com.dorvolio.chessboard.Piece.BLACK_KNIGHT
import com.dorvolio.chessboard.Piece.BLACK_PAWN
import com.dorvolio.chessboard.Piece.BLACK_QUEEN
import com.dorvolio.chessboard.Piece.BLACK_ROOK
import com.dorvolio.chessboard.Piece.WHITE_BISHOP
import com.dorvolio.chessboard.Piece.WHITE_KING
import com.dorvolio.chessboard.Piece.WHITE_KNIGHT
import com.dorvolio.chessboard.Piece.WHITE_PAWN
import com.dorvolio.chessboard.Piece.WHITE_QUEEN
import com.dorvolio.chessboard.Piece.WHITE_ROOK
import com.dorvolio.chessboard.SquareFromStringHelper
import com.dorvolio.chessboard.fromSquare
import com.dorvolio.chessboard.toSquare
import com.dorvolio.chesscoach.AppHarness
import com.dorvolio.chesscoach.BottomHudButton
import com.dorvolio.chesscoach.GameScreenMode
import com.dorvolio.chesscoach.HintRequestState
import com.dorvolio.chesscoach.HostRunner
import com.dorvolio.chesscoach.MainActivity
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.UiEvent
import com.dorvolio.chesscoach.UserInterfaceEventType
import com.dorvolio.chesscoach.board.view.ChessBoardView
import com.dorvolio.chesscoach.getChessGameState
import com.dorvolio.chesscoach.openGameMenu
import com.dorvolio.chesscoach.runUntil
import com.dorvolio.chesscoach.startAtHome
import com.dorvolio.chesscoach.tapTab
import com.dorvolio.chesscoach.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/**
 * The play tab's board as the real start shows it: App and MainActivity, the coach script's
 * `init_game` drawn by the ChessBoardController that GameScreenController builds, moves made on
 * the board view reaching the coach as `move_made`, and the game menu's flip.
 */
@RunWith(HostRunner::class)
class ChessBoardTest {

    /**
     * Pieces for each filled rank, listed from file a to file h; ranks 3 to 6 start empty.
     */
    private val startRanks = mapOf(
        8 to listOf(BLACK_ROOK, BLACK_KNIGHT, BLACK_BISHOP, BLACK_QUEEN, BLACK_KING, BLACK_BISHOP, BLACK_KNIGHT, BLACK_ROOK),
        7 to List(8) { BLACK_PAWN },
        2 to List(8) { WHITE_PAWN },
        1 to listOf(WHITE_ROOK, WHITE_KNIGHT, WHITE_BISHOP, WHITE_QUEEN, WHITE_KING, WHITE_BISHOP, WHITE_KNIGHT, WHITE_ROOK),
    )

    /**
     * Waits until the board is shown, laid out (the cell size comes from its width) and has a
     * piece on e2, so the start position has been drawn.
     */
    private fun openPlayTab(): Pair<MainActivity, ChessBoardView> {
        val activity = startAtHome()
        activity.tapTab(BottomHudButton.GAME)
        val board = activity.findViewById<View>(R.id.game).findViewById<ChessBoardView>(R.id.chessboard)
        assertTrue(activity.runUntil { board.isShown && board.width > 0 && board.position?.board?.get(sq("e2")) != null })
        return activity to board
    }

    @Test
    fun startPositionShowsAndOnlyALegalMoveReachesTheCoach() {
        val (activity, board) = openPlayTab()
        val shown = shownPieces(board)
        // Square to piece for the start; for example, rank 1 index 4 gives 'a' + 4 = 'e', so e1
        // maps to WHITE_KING.
        val expected = startRanks.flatMap { (rank, pieces) ->
            pieces.mapIndexed { file, piece -> sq("${'a' + file}$rank") to piece }
        }.toMap()
        // Unflipped, view column c is file 'a' + c and view row r is rank 8 - r, so cell (4, 6) is
        // e2.
        assertEquals(expected, shown.mapKeys { (cell, _) -> sq("${'a' + cell.first}${8 - cell.second}") })

        // e2 tapped, then e5: no move; then the pawn dragged from e2 to e4.
        tap(board, 4, 6)
        // Row 3 is rank 8 - 3 = 5, so this tap lands on e5.
        tap(board, 4, 3)
        // The drag goes down on e2 (row 6), moves over e3 (row 5) and lifts on e4 (row 4).
        touch(board, MotionEvent.ACTION_DOWN, 4, 6)
        touch(board, MotionEvent.ACTION_MOVE, 4, 5)
        touch(board, MotionEvent.ACTION_UP, 4, 4)

        // The coach takes e2-e4 as the player's move and answers with the bot's.
        fun history() = activity.gameEngine.state.getChessGameState(GameScreenMode.PLAY)!!.position.history
        // Two history entries: the player's move first, then the bot's reply.
        assertTrue(activity.runUntil { history().size == 2 })
        val first = history().first().move
        assertEquals(sq("e2") to sq("e4"), first.fromSquare() to first.toSquare())
        // The view's own position must also show the pawn moved.
        assertEquals(WHITE_PAWN, board.position!!.board[sq("e4")])
        assertEquals(null, board.position!!.board[sq("e2")])
    }

    @Test
    fun gameMenuFlipsTheBoard() {
        val (activity, board) = openPlayTab()
        val menuButton = activity.findViewById<View>(R.id.game).findViewById<View>(R.id.rightButtonFrame)
        // The button is clicked only once it is enabled and has a click listener.
        assertTrue(activity.runUntil { menuButton.isEnabled && menuButton.hasOnClickListeners() })
        menuButton.performClick()
        assertTrue(activity.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val items = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.popupFancyMenuItems)
        // Waits until the menu's RecyclerView has laid out its items before searching them.
        assertTrue(activity.runUntil { items.childCount > 0 })
        (0 until items.childCount).map { items.getChildAt(it) }.first { "Flip board" in texts(it) }
            .findViewById<View>(R.id.popupFancyMenuItemParent).performClick()

        // The flip is set and the menu dialog has closed after the item click.
        assertTrue(activity.runUntil { board.flipBoard && !ShadowDialog.getLatestDialog().isShowing })
        // White now at the top, seen from black's side: h1 at the top left, a8 at the bottom right.
        val shown = shownPieces(board)
        // Flipped, view row 0 holds rank 1 and column c holds file 'h' - c, so row 0 read left to
        // right is rank 1 reversed.
        assertEquals(startRanks.getValue(1).reversed(), (0..7).map { shown[it to 0] })
        assertEquals(startRanks.getValue(8).reversed(), (0..7).map { shown[it to 7] })
        // Column 3 is file 'h' - 3 = 'e' and row 1 is rank 2.
        assertEquals(WHITE_PAWN, shown[3 to 1]) // e2
    }

    @Test
    fun hintMarksItsMoveAndTheCoachsNextTopicClearsTheArrow() {
        // Drives the engine with UiEvents instead of touching views.
        val app = AppHarness().start()
        fun game() = app.state.gameState
        app.engine.onUiEvent(UiEvent.BottomNavigationClicked(BottomHudButton.GAME))
        app.awaitText("Let's play! You have the white pieces.")
        app.engine.onUiEvent(UiEvent.UserInterfaceEvent(UserInterfaceEventType.TAP_GAME_HINT_BUTTON, GameScreenMode.PLAY))
        // The arrow and its piece marked, and the hint button free again (the coach's line wiggled).
        app.await("the hint's marks") { game().arrows.isNotEmpty() && game().hintRequestState == HintRequestState.NONE }
        // Exactly one arrow, and the only highlighted square is that arrow's start.
        assertEquals(listOf(game().arrows.single().from), game().highlights)
        app.openGameMenu("Ask the coach")
        // The coach's next topic must remove every arrow.
        app.await("the arrow cleared") { game().arrows.isEmpty() }
    }

    /** The pieces the board view draws, by view cell (column, row from the top). */
    private fun shownPieces(board: ChessBoardView): Map<Pair<Int, Int>, Piece> {
        // Piece drawables from the board's theme; their bounds are read after each draw.
        val graphics = board.theme.pieceGraphics(false, board.context)
        // Bitmap back to piece; the cast fails if a drawable is not a BitmapDrawable.
        val bitmaps = Piece.entries.associateBy { (graphics[it] as BitmapDrawable).bitmap }
        val cell = board.width / 8f
        val shown = mutableMapOf<Pair<Int, Int>, Piece>()
        // Only the two drawBitmap overloads are recorded; other drawing goes to the base Canvas.
        board.draw(object : Canvas() {
            override fun drawBitmap(bitmap: Bitmap, left: Float, top: Float, paint: Paint?) = record(bitmap)
            override fun drawBitmap(bitmap: Bitmap, src: Rect?, dst: Rect, paint: Paint?) = record(bitmap)

            // The painter sets the piece's bounds just before drawing it, so they name its cell.
            private fun record(bitmap: Bitmap) {
                // Bitmaps that are not a piece graphic are skipped.
                val piece = bitmaps[bitmap] ?: return
                val bounds = graphics.getValue(piece).bounds
                // Bounds centre over cell size gives the cell; e.g. width 800 makes the cell 100,
                // and centre x 450 gives column 4. A later draw in the same cell replaces the
                // earlier one.
                shown[(bounds.centerX() / cell).toInt() to (bounds.centerY() / cell).toInt()] = piece
            }
        })
        return shown
    }

    /**
     * A tap is a down then an up on the same cell.
     */
    private fun tap(board: ChessBoardView, column: Int, row: Int) {
        touch(board, MotionEvent.ACTION_DOWN, column, row)
        touch(board, MotionEvent.ACTION_UP, column, row)
    }

    private fun touch(board: ChessBoardView, action: Int, column: Int, row: Int) {
        val cell = board.width / 8f
        // At the cell centre: with cell 100, column 4 gives x = 450.
        val event = MotionEvent.obtain(0L, 0L, action, (column + 0.5f) * cell, (row + 0.5f) * cell, 0)
        // Goes through dispatchTouchEvent so the view handles it as it would a real touch;
        // recycle() then returns the event to the pool.
        board.dispatchTouchEvent(event)
        event.recycle()
    }

    /**
     * Turns names such as "e2" into the board's square values.
     */
    private fun sq(name: String) = SquareFromStringHelper.squareFromStr(name)
}
