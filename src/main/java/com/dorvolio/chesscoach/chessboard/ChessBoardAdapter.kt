/*
 * Applies each controller state to one board view and holds the board-side state that painters and
 * input read through the inner ChessBoardState. updateState copies settings, activity and arrows
 * every time; only on a real position change does it clear the selection and ask the view to
 * animate to the new position. The selected square's moves are those legal in the position that
 * also appear among the game's own legal moves. The inner state reads the adapter's game,
 * highlights, view and palette, so updateState must set game before anything recomputes selection.
 */
package com.dorvolio.chesscoach.chessboard

import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.variants.PromotionTargets
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.variants.standard.legalStandardMovesFrom
import com.dorvolio.chessboard.vm.movesinput.AvailableMoves
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragData
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragDataNone
import com.dorvolio.chessboard.vm.movesinput.SquareToHighlightWithColor
import com.dorvolio.chessboard.vm.movesinput.getHighlightedSquares
import com.dorvolio.chesscoach.AppSettings
import com.dorvolio.chesscoach.ChessGameState
import com.dorvolio.chesscoach.ChessGameStateSource
import com.dorvolio.chesscoach.GameScreenMode
import com.dorvolio.chesscoach.HighlightedSquare
import com.dorvolio.chesscoach.SquareHighlightColor
import com.dorvolio.chesscoach.board.view.ChessBoardView
import com.dorvolio.entities.Color
import kotlinx.coroutines.CoroutineScope

const val BOARD_ANIMATION_DURATION_MS = 350L

/**
 * Puts one controller state on one board view and keeps the board's own state (selection, moves
 * of the selected piece, drag) that the painters and the input handler read.
 */
class ChessBoardAdapter(
    dependencies: ChessBoardView.Dependencies,
    private val view: ChessBoardView,
    coroutineScope: CoroutineScope,
    private val palette: ChessBoardPalette,
    private val gameScreenMode: GameScreenMode?,
) : ChessBoardStateHolder {

    /**
     * Read by the inner state's getters; null falls back to white, no moving of Dr Wolf pieces,
     * and no interaction.
     */
    private var game: ChessGameState? = null
    /**
     * Controller highlights, merged with the selection highlight in updateHighlights.
     */
    private var highlights: List<HighlightedSquare> = emptyList()

    private val state = ChessBoardState()

    init {
        view.init(dependencies)
    }

    override fun getChessBoardState(): ChessBoardState = state

    fun updateState(newState: ChessBoardControllerState) {
        val newGame = newState.gameState
        val newPosition = newGame?.position
        // Compared before currentPosition is overwritten below.
        val positionChanged = newPosition != state.currentPosition
        game = newGame
        highlights = newState.highlightedSquares
        state.settings = newState.settings
        state.isChessboardActive = newState.isChessBoardActive
        state.hintArrows.updateWith(newState.arrows)
        if (positionChanged) {
            state.currentPosition = newPosition
            // Runs after game is set because onSquareSelected filters by game.legalMoves; a new
            // position always drops the old selection.
            state.onSquareSelected(null, newPosition)
        }

        view.flipBoard = newGame?.isBoardFlipped ?: false
        view.isBlackPawnStars = newGame?.isBlackPawnStars ?: false
        if (positionChanged) {
            view.updatePosition(
                newPosition,
                wantLastMoveAnimation = newGame?.chessGameStateSource != ChessGameStateSource.INIT_GAME,
                canCancelAllPieceAnimations = true,
            )
        }
        // Runs even when the position is unchanged, since the controller highlights may have
        // changed.
        state.updateHighlights()
        view.invalidate()
    }

    /**
     * Inner so it can read the adapter's game, highlights, view and palette.
     */
    inner class ChessBoardState {
        val gameScreenMode: GameScreenMode? = this@ChessBoardAdapter.gameScreenMode
        var isChessboardActive: Boolean = false
        var currentPosition: StandardPosition? = null
        var selectedSquare: Square? = null
            private set
        var availableMoves: AvailableMoves = AvailableMoves.EMPTY
            private set
        var legalMoves: Set<LegalMove> = emptySet()
            private set
        var highlightedSquares: List<HighlightedSquare> = emptyList()
            private set
        var lastMoveHighlightedSquares: List<SquareToHighlightWithColor> = emptyList()
            private set
        var settings: AppSettings = AppSettings.defaultSettings()
        val hintArrows = BoardArrows(
            onAnimationUpdate = { view.invalidateOverlay() },
            isBoardFlippedProvider = { view.flipBoard },
        )

        val playerColor: Color
            get() = game?.playerColor ?: Color.WHITE
        val canMoveDrWolfPieces: Boolean
            get() = game?.canMoveDrWolfPieces ?: false
        val isBoardInteractionEnabled: Boolean
            get() = game?.isBoardInteractionEnabled ?: false

        /**
         * Handed on to the board view, which draws the dragged piece from it.
         */
        var dragData: CBPieceDragData = CBPieceDragDataNone
            set(value) {
                field = value
                view.dragData = value
            }

        /**
         * Selects [square] (null clears the selection) and takes the moves of its piece that are
         * both legal in [position] and among the game's legal moves.
         */
        fun onSquareSelected(square: Square?, position: StandardPosition?) {
            selectedSquare = square
            // Game moves starting at the square; with no game or no square this is empty, which
            // yields no available moves.
            val allowedMoves = game?.legalMoves.orEmpty().filter { it.from == square }
            availableMoves = if (square == null || position == null || allowedMoves.isEmpty()) {
                AvailableMoves.EMPTY
            } else {
                // Generates moves with every standard promotion target, then keeps those whose
                // destination matches an allowed move. Where the allowed move names a promotion,
                // the promotion piece must match too. For example, an allowed e7-e8 queen move
                // keeps only the queen promotion, while one with no promotion keeps all four.
                val moves = position.legalStandardMovesFrom(square, PromotionTargets.ALL_STANDARD)
                    .filterTo(mutableSetOf()) { move ->
                        allowedMoves.any {
                            it.to == move.toSquare &&
                                (it.promotion == null || (move.rawMove as? RawMovePromotion)?.becomes == it.promotion)
                        }
                    }
                AvailableMoves(moves = moves, positionForWhichMovesWereCalculated = position)
            }
            // Squares to mark, with a capture flag; an absent position gives none.
            legalMoves = position?.let { p ->
                availableMoves.movesToHighlight(p.board).mapTo(mutableSetOf()) { LegalMove(it.square, it.isCapture) }
            }.orEmpty()
            updateHighlights()
            view.invalidate()
        }

        internal fun updateHighlights() {
            highlightedSquares = highlights + listOfNotNull(
                selectedSquare?.let { HighlightedSquare(it, SquareHighlightColor.SELECTED) }
            )
            // Built from the last history entry, if any, in the palette's last-move color.
            lastMoveHighlightedSquares = getHighlightedSquares(currentPosition?.history?.lastOrNull()?.move)
                .map { SquareToHighlightWithColor(it, palette.lastMoveSquareColor) }
        }
    }
}
