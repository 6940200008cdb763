package com.dorvolio.chesscoach.chessboard

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View.MeasureSpec
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.test.core.app.ApplicationProvider
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareFromStringHelper
import com.dorvolio.chessboard.fromSquare
import com.dorvolio.chessboard.vm.CBMover
import com.dorvolio.chessboard.vm.movesinput.CBMovesHandler_Factory
import com.dorvolio.chessboard.toSquare
import com.dorvolio.chesscoach.AppSettings
import com.dorvolio.chesscoach.ChessGameState
import com.dorvolio.chesscoach.ChessGameStateSource
import com.dorvolio.chesscoach.GameScreenMode
import com.dorvolio.chesscoach.HighlightedSquare
import com.dorvolio.chesscoach.InitGameState
import com.dorvolio.chesscoach.MoveOnBoard
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.UiEvent.ChessBoardEvent
import com.dorvolio.chesscoach.board.settings.CBBoardSettings
import com.dorvolio.chesscoach.board.view.CBDrawDelegate
import com.dorvolio.chesscoach.board.view.CBPreviewDelegate_Factory
import com.dorvolio.chesscoach.board.view.ChessBoardView
import com.dorvolio.chesscoach.board.view.painters.canvaslayers.CBViewMovesHighlightWithColorPainter_Factory
import com.dorvolio.chesscoach.board.view.painters.canvaslayers.CBViewPiecesPainter
import com.dorvolio.chesscoach.board.view.painters.canvaslayers.CBViewPiecesPainterImpl_Factory
import com.dorvolio.entities.Color
import dagger.internal.DelegateFactory
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The board as a game screen shows it: the chessboard layout, its board component wired as the
 * app's Dagger graph wires ChessBoardComponent, fed a position from an InitGameState.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChessBoardTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val container = LayoutInflater.from(context).inflate(R.layout.chessboard, null) as ConstraintLayout
    private val boardView = container.requireViewById<ChessBoardView>(R.id.chessboard)
    private val events = mutableListOf<ChessBoardEvent>()
    private val adapter = boardComponentAdapter(boardView) { events += it }

    private val initGameState = InitGameState(
        whiteRole = "player",
        blackRole = "character",
        movesHistory = emptyList(),
        legalMoves = listOf(move("e2", "e4"), move("e2", "e3"), move("e1", "d1")),
        piecesAtSquares = emptyMap(),
        isBlackPawnsStars = false,
        fen = "4k3/8/8/8/8/8/4P3/4K3 w - - 0 1",
        initialFen = "4k3/8/8/8/8/8/4P3/4K3 w - - 0 1",
        isBoardInteractionEnabled = true,
        canMoveDrWolfPieces = false,
        isMeltAnimation = false,
    )

    @Test
    fun showsThePiecesOfTheInitGameStateOnTheirSquares() {
        show(flipped = false)
        val bitmaps = Piece.entries.associateBy {
            (boardView.theme.pieceGraphics(false, context)[it] as BitmapDrawable).bitmap
        }
        val shown = mutableMapOf<Square, Piece>()
        boardView.draw(object : Canvas() {
            override fun drawBitmap(bitmap: Bitmap, left: Float, top: Float, paint: Paint?) = record(bitmap)
            override fun drawBitmap(bitmap: Bitmap, src: Rect?, dst: Rect, paint: Paint?) = record(bitmap)

            // The painter sets the piece's bounds just before drawing it, so they name its square.
            private fun record(bitmap: Bitmap) {
                val piece = bitmaps[bitmap] ?: return
                val bounds = boardView.theme.pieceGraphics(false, context)[piece]!!.bounds
                shown[Square.fromViewIdx(bounds.centerX() / 100, bounds.centerY() / 100, false)!!] = piece
            }
        })
        assertEquals(
            mapOf(sq("e8") to Piece.BLACK_KING, sq("e2") to Piece.WHITE_PAWN, sq("e1") to Piece.WHITE_KING),
            shown,
        )
    }

    @Test
    fun pieceTappedToALegalSquareIsReportedAsItsMove() {
        show(flipped = false)
        tap(450f, 650f) // e2
        tap(450f, 450f) // e4
        assertMoved("e2", "e4", byDrag = false)
    }

    @Test
    fun pieceDraggedToALegalSquareIsReportedAsItsMove() {
        show(flipped = false)
        touch(MotionEvent.ACTION_DOWN, 450f, 650f) // e2
        touch(MotionEvent.ACTION_MOVE, 450f, 550f)
        touch(MotionEvent.ACTION_UP, 450f, 550f) // e3
        assertMoved("e2", "e3", byDrag = true)
    }

    @Test
    fun moveToAnIllegalSquareIsNotReported() {
        show(flipped = false)
        tap(450f, 650f) // e2
        tap(450f, 350f) // e5
        assertTrue(events.none { it is ChessBoardEvent.PieceMoved })
        assertEquals(
            ChessBoardEvent.InvalidMoveAttempted(GameScreenMode.PLAY, sq("e2"), sq("e5")),
            events.last(),
        )
    }

    @Test
    fun flippedBoardTurnsSquaresAround() {
        show(flipped = true)
        // With black at the bottom, e2 is the fourth file from the left on the second row.
        tap(350f, 150f) // e2
        tap(350f, 350f) // e4
        assertTrue(boardView.flipBoard)
        assertMoved("e2", "e4", byDrag = false)
    }

    private fun show(flipped: Boolean) {
        val game = ChessGameState(
            isBoardFlipped = flipped,
            playerColor = Color.WHITE,
            position = InitGameState.position(initGameState),
            isBlackPawnStars = initGameState.isBlackPawnsStars,
            isBoardInteractionEnabled = initGameState.isBoardInteractionEnabled,
            canMoveDrWolfPieces = initGameState.canMoveDrWolfPieces,
            chessGameStateSource = ChessGameStateSource.INIT_GAME,
            legalMoves = initGameState.legalMoves,
            isMeltAnimation = initGameState.isMeltAnimation,
        )
        adapter.updateState(
            ChessBoardControllerState(
                gameState = game,
                highlightedSquares = emptyList(),
                arrows = emptyList(),
                isChessBoardActive = true,
                settings = AppSettings.defaultSettings(),
                showCapturedPieces = false,
                haveTranslationError = false,
            )
        )
        // 12 px of rank labels at the left leave the board 800 px wide: 100 px squares.
        container.measure(
            MeasureSpec.makeMeasureSpec(812, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        )
        container.layout(0, 0, container.measuredWidth, container.measuredHeight)
        assertEquals(800, boardView.width)
    }

    private fun assertMoved(from: String, to: String, byDrag: Boolean) {
        val moved = events.filterIsInstance<ChessBoardEvent.PieceMoved>().single()
        assertEquals(sq(from), moved.move.fromSquare())
        assertEquals(sq(to), moved.move.toSquare())
        assertEquals(GameScreenMode.PLAY, moved.gameScreenMode)
        assertEquals(byDrag, moved.triggeredByDragNDrop)
    }

    private fun tap(x: Float, y: Float) {
        touch(MotionEvent.ACTION_DOWN, x, y)
        touch(MotionEvent.ACTION_UP, x, y)
    }

    private fun touch(action: Int, x: Float, y: Float) {
        val event = MotionEvent.obtain(0L, 0L, action, x, y, 0)
        boardView.dispatchTouchEvent(event)
        event.recycle()
    }

    private fun sq(name: String) = SquareFromStringHelper.squareFromStr(name)

    private fun move(from: String, to: String) = MoveOnBoard(sq(from), sq(to), null)

    /**
     * ChessBoardComponent's graph, wired in the order DaggerApplicationComponent wires it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun boardComponentAdapter(view: ChessBoardView, listener: ChessBoardEventListener): ChessBoardAdapter {
        val app = InstanceFactory.create(context)
        val adapter = DelegateFactory<ChessBoardAdapter>()
        val holder = adapter as Provider<ChessBoardStateHolder>
        val inputHandler = ChessBoardViewInputHandler_Factory.create(holder, InstanceFactory.create(listener))
        val movesHandler = CBMovesHandler_Factory.create(
            inputHandler,
            ChessboardModule_Companion_ProvideDragThresholdFactory.create(app),
        )
        val resources = ChessboardModule_Companion_ProvideAndroidResourcesFactory.create(app)
        val palette = ChessBoardPalette_Factory.create(resources)
        val boardPainters = DrWolfChessBoardPainters_Factory.create(
            BlackSquaresBoardPainter_Factory.create(app, ChessBoardStateModule_Companion_AppSettingsFactory.create(holder)),
            CBViewMovesHighlightWithColorPainter_Factory.create(
                ChessBoardStateModule_Companion_HighlightedCustomMovesWithColorFactory.create(holder)
            ),
            HighlightedSquaresPainter_Factory.create(
                palette,
                ChessBoardStateModule_Companion_HighlightedSquaresFactory.create(holder) as Provider<Iterable<HighlightedSquare>>,
            ),
        )
        val overlayPainters = DrWolfOverlayPainters_Factory.create(
            LegalMovesPainter_Factory.create(resources, ChessBoardStateModule_Companion_LegalMovesFactory.create(holder)),
            HintArrowsPainter_Factory.create(resources, ChessBoardStateModule_Companion_HintArrowsFactory.create(holder)),
        )
        val dependencies = DrWolfChessBoardDependencies_Factory.create(
            CBPreviewDelegate_Factory.create() as Provider<CBDrawDelegate>,
            movesHandler as Provider<CBMover>,
            boardPainters,
            CBViewPiecesPainterImpl_Factory.create() as Provider<CBViewPiecesPainter>,
            overlayPainters,
            DoubleCheck.provider<Factory<CBBoardSettings>, CBBoardSettings>(
                ChessboardModule_Companion_ProvideCBBoardSettingsFactory.create()
            ),
        )
        adapter.setDelegatedProvider(
            DoubleCheck.provider<Factory<ChessBoardAdapter>, ChessBoardAdapter>(
                ChessBoardAdapter_Factory.create(
                    dependencies as Provider<ChessBoardView.Dependencies>,
                    InstanceFactory.create(view),
                    InstanceFactory.create(CoroutineScope(Dispatchers.Unconfined)),
                    palette,
                    InstanceFactory.createNullable(GameScreenMode.PLAY),
                )
            )
        )
        return adapter.get()
    }
}
