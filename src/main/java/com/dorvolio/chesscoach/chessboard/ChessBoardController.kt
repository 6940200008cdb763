/*
 * Drives one game screen's chessboard area by turning app state into board state, feeding it to
 * the board adapter, and keeping the rank and file labels and the captured-pieces bar in step.
 * State flows from extractState into doUpdateUi, which cancels tracked piece animations when the
 * board changes, then updates the adapter, then redraws the captured bar. Animation requests
 * arrive through doRunAnimation and are handled only when their screen mode matches this
 * controller's. Point stars and skill toasts are not drawn here; they are sent out through
 * eventsSink with the square's rectangle in window coordinates.
 */
package com.dorvolio.chesscoach.chessboard

import android.animation.Animator
import android.graphics.Rect
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PositionResult
import com.dorvolio.chessboard.Square
import com.dorvolio.chesscoach.AnimationOnMainView
import com.dorvolio.chesscoach.AnimationOnMainView.PointEarnedStar
import com.dorvolio.chesscoach.App
import com.dorvolio.chesscoach.AppState
import com.dorvolio.chesscoach.CaptureAnimationType
import com.dorvolio.chesscoach.ChatElement
import com.dorvolio.chesscoach.DeviceConfiguration
import com.dorvolio.chesscoach.DrWolfAnimation
import com.dorvolio.chesscoach.DrWolfAnimation.ChessboardAnimation
import com.dorvolio.chesscoach.DrWolfBoardAnimation
import com.dorvolio.chesscoach.DrWolfBoardAnimation.HighlightChessBoardSquare
import com.dorvolio.chesscoach.DrWolfBoardAnimation.KingCheck
import com.dorvolio.chesscoach.DrWolfBoardAnimation.KingMate
import com.dorvolio.chesscoach.DrWolfBoardAnimation.PawnPromotion
import com.dorvolio.chesscoach.DrWolfBoardAnimation.PieceCapture
import com.dorvolio.chesscoach.DrWolfBoardAnimation.PieceDance
import com.dorvolio.chesscoach.DrWolfBoardAnimation.PointEarned
import com.dorvolio.chesscoach.DrWolfBoardAnimation.SkillToast
import com.dorvolio.chesscoach.GameScreenMode
import com.dorvolio.chesscoach.HighlightedSquare
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.SquareHighlightColor
import com.dorvolio.chesscoach.UiController
import com.dorvolio.chesscoach.UiEvent
import com.dorvolio.chesscoach.getGameState
import com.dorvolio.chesscoach.layout
import com.dorvolio.chesscoach.board.view.ChessBoardView
import com.dorvolio.chesscoach.board.view.viewlayers.ChessBoardAnimationContext
import com.dorvolio.chesscoach.board.view.viewlayers.ChessBoardAnimationTarget
import com.dorvolio.chesscoach.locale.LocaleUtils
import com.dorvolio.entities.Color
import com.dorvolio.entities.GameResult
import kotlinx.coroutines.CoroutineScope

/**
 * Everything it handles is filtered by gameScreenMode, and eventsSink receives both forwarded
 * board events and requests to animate on the main view.
 */
internal class ChessBoardController(
    private val eventsSink: (UiEvent) -> Unit,
    private val gameScreenMode: GameScreenMode,
    private val boardContainerView: ConstraintLayout,
    coroutineScope: CoroutineScope,
    deviceConfiguration: DeviceConfiguration,
) : UiController<ChessBoardControllerState>(deviceConfiguration), ChessBoardEventListener {

    /**
     * These views are looked up in the container at construction time, so the container's layout
     * must hold all four ids.
     */
    private val chessboardView: ChessBoardView = boardContainerView.findViewById(R.id.chessboard)
    private val boardRanksView: ChessBoardRanksView = boardContainerView.findViewById(R.id.chessboard_ranks)
    private val boardFilesView: ChessBoardFilesView = boardContainerView.findViewById(R.id.chessboard_files)
    private val capturedPiecesView: ChessBoardCapturedPiecesView = boardContainerView.findViewById(
        R.id.chessboard_captured_pieces
    )
    /**
     * The adapter is built with this controller as its event listener, so board events come back
     * through onChessBoardEvent and are passed on to eventsSink.
     */
    private val chessBoardAdapter: ChessBoardAdapter = App.appComponent.chessBoardComponentBuilder()
        .view(chessboardView)
        .coroutineScope(coroutineScope)
        .gameScreenMode(gameScreenMode)
        .eventListener(this)
        .build()
        .adapter
    /**
     * Only animatePiece adds to this list. Star and highlight animators are not tracked, so they
     * are never cancelled here.
     */
    private val runningChessboardPiecesAnimations = mutableListOf<Animator>()

    override fun doPieceWillBeCaptured(capturedPiece: Piece, animateMoveToCapturedBar: Boolean, gameMode: GameScreenMode) {
        // A capture notice for another screen mode is ignored, so the captured-pieces bar only
        // reacts to its own game.
        if (gameMode == gameScreenMode) {
            capturedPiecesView.pieceWillBeCaptured(capturedPiece, animateMoveToCapturedBar)
        }
    }

    override fun doRunAnimation(animation: DrWolfAnimation) {
        when (animation) {
            is ChessboardAnimation -> {
                // Board animations for another screen mode are dropped, as are all other
                // DrWolfAnimation kinds.
                if (animation.gameMode == gameScreenMode) {
                    onBoardAnimation(animation.boardAnimation)
                }
            }
            else -> {}
        }
    }

    private fun onBoardAnimation(animation: DrWolfBoardAnimation) {
        when (animation) {
            is PawnPromotion -> starAnimation(animation.location) {
                    view, _ -> starSpinAnimation(view)
            }
            is KingCheck -> animatePiece(animation.location) { view, context -> shakeCheckedKing(view, context) }
            is KingMate -> animatePiece(animation.location) { view, context -> spinMatedKing(view, context) }
            is PieceCapture -> when (animation.captureAnimationType) {
                // Both capture styles animate at the destination square and pass the captured
                // piece so the board view has something to animate there; only the captured-bar
                // style also gets the board view.
                CaptureAnimationType.KNOCK_OUT ->
                    animatePiece(
                        animation.to,
                        capturedPiece = animation.capturedPiece,
                    ) { view, context ->
                        knockOutCapturedPiece(
                            view = view,
                            capturedPiecesView = capturedPiecesView,
                            piece = animation.capturedPiece,
                            animationContext = context,
                            from = animation.from,
                            to = animation.to,
                            applyDelayBeforeFlyAway = animation.applyDelayBeforeFlyAway
                        )
                    }
                CaptureAnimationType.MOVE_TO_CAPTURED_PIECES_BAR ->
                    animatePiece(
                        animation.to,
                        capturedPiece = animation.capturedPiece,
                    ) { view, context ->
                        moveToCapturedPiecesBar(
                            view = view,
                            capturedPiecesView = capturedPiecesView,
                            piece = animation.capturedPiece,
                            boardView = chessboardView,
                            animationContext = context,
                            from = animation.from,
                            to = animation.to,
                            applyDelayBeforeFlyAway = animation.applyDelayBeforeFlyAway
                        )
                    }
            }
            is PieceDance -> animatePiece(animation.location) { view, context -> dancePiece(view, context) }
            is PointEarned -> {
                // The point star is drawn by the main view, so only the square's window rectangle
                // is sent.
                val cellRect = cellRect(animation.location)
                eventsSink.invoke(
                    UiEvent.AnimateOnMainView(
                        animation = PointEarnedStar(cellRect = cellRect)
                    )
                )
            }
            is SkillToast -> {
                // Like PointEarned, the toast is handed to the main view with the square's window
                // rectangle and the text.
                val cellRect = cellRect(animation.location)
                eventsSink.invoke(
                    UiEvent.AnimateOnMainView(
                        animation = AnimationOnMainView.SkillToast(
                            cellRect = cellRect,
                            text = animation.text
                        )
                    )
                )
            }
            is HighlightChessBoardSquare -> {
                // The highlight image starts fully transparent and sits on the PIECE_OVERLAY
                // layer, above the piece. Its layout step insets by minus half the size, so a
                // square rect of (0,0,100,100) becomes (-50,-50,150,150): twice as large and
                // centred on the square.
                chessboardView.animate(
                    animation.location,
                    AppCompatImageView(chessboardView.context).apply {
                        setImageResource(R.drawable.square_highlight)
                        alpha = 0f
                    },
                    ChessBoardAnimationTarget.PIECE_OVERLAY,
                    { view, _, pieceRect ->
                        pieceRect.inset(-pieceRect.width() / 2, -pieceRect.height() / 2)
                        view.layout(pieceRect)
                    },
                    { view, _ -> linkedSquareHighlightAnimation(view) }
                )
            }
        }
    }

    /**
     * Uses the same double-size layout as the square highlight, but on the background layer. The
     * returned Animator is not stored by the caller, so a board change does not cancel it.
     */
    private fun starAnimation(location: Square, animationBuilder: (View, ChessBoardAnimationContext) -> Animator): Animator {
        return chessboardView.animate(
            location,
            AppCompatImageView(chessboardView.context).apply {
                setImageResource(R.drawable.ic_star_boom)
                alpha = 0f
            },
            ChessBoardAnimationTarget.PIECE_BACKGROUND,
            { view, _, pieceRect ->
                pieceRect.inset(-pieceRect.width() / 2, -pieceRect.height() / 2)
                view.layout(pieceRect)
            },
            animationBuilder
        )
    }

    /**
     * If the board view returns no animator, nothing is tracked. Otherwise the animator is kept
     * until it ends, so a later board change can cancel it.
     */
    private fun animatePiece(
        location: Square,
        capturedPiece: Piece? = null,
        animatorBuilder: ((View, ChessBoardAnimationContext) -> Animator),
    ) {
        chessboardView.animatePiece(
            location = location,
            piece = capturedPiece,
            animatorBuilder = animatorBuilder,
        )?.let { animator ->
            animator.addListener(object : Animator.AnimatorListener{
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // Removing on end keeps the list limited to animators that are still running.
                    runningChessboardPiecesAnimations.remove(animation)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}

            })
            runningChessboardPiecesAnimations += animator
        }
    }

    /**
     * Builds the controller's state from the part of AppState that belongs to gameScreenMode.
     */
    override fun extractState(state: AppState): ChessBoardControllerState {
        val chessBoardState = state.getGameState(gameScreenMode)
        // In lessons the bar shows only when both the lesson allows it and the user setting is on;
        // in play and training the setting alone decides.
        val showCapturedPieces = when (gameScreenMode) {
            GameScreenMode.PLAY, GameScreenMode.TRAIN -> state.settings.showCapturedPieces
            GameScreenMode.LESSON -> state.lessonState.showCapturedPiecesForLesson && state.settings.showCapturedPieces
        }
        // While the chat of this mode has choices pending, the board accepts no input.
        val isChatBlocked = when (gameScreenMode) {
            GameScreenMode.PLAY -> state.gameState.gameChat.haveChoicesPending
            GameScreenMode.LESSON -> state.lessonState.gameState.gameChat.haveChoicesPending
            GameScreenMode.TRAIN -> state.trainingState.gameState.gameChat.haveChoicesPending
        }
        val game = chessBoardState.game
        val result = game?.position?.result
        // Input needs an unblocked chat, a game, and the game's own interaction flag. Play and
        // training also lock on any result. A lesson locks only on checkmate, so a lesson position
        // with a non-mate result stays playable.
        val isInteractionEnabled = !isChatBlocked
            && game != null && game.isBoardInteractionEnabled
            && (gameScreenMode != GameScreenMode.PLAY || result == null)
            && (gameScreenMode != GameScreenMode.TRAIN || result == null)
            && (gameScreenMode != GameScreenMode.LESSON || result == null || !result.isCheckMate)
        // The chat highlights are joined to the board's own highlights, and all of them get the
        // MENTIONED colour; squares named twice are not merged.
        val chatHighlights = chatHighlights(state)
        return ChessBoardControllerState(
            gameState = game,
            highlightedSquares = (chessBoardState.highlights + chatHighlights).toHighlightSquares(),
            arrows = chessBoardState.arrows,
            isChessBoardActive = isInteractionEnabled,
            settings = state.settings,
            showCapturedPieces = showCapturedPieces,
            haveTranslationError = chessBoardState.haveTranslationError,
        )
    }

    /**
     * Treats a result as checkmate only when its gameResult is GameResult.Checkmate.
     */
    private val PositionResult.isCheckMate: Boolean
        get() = gameResult is GameResult.Checkmate

    private fun List<Square>.toHighlightSquares(): List<HighlightedSquare> =
        map { HighlightedSquare(it, SquareHighlightColor.MENTIONED) }

    private fun chatHighlights(state: AppState): List<Square> {
        val elements = state.gameChatElements
        // Only the latest coach message counts, so its highlights replace those of earlier ones.
        // With no coach message, or a null highlight list, nothing is added.
        val coachMessage = elements.lastCoachMessage() ?: return emptyList()
        return coachMessage.chatHighlights ?: return emptyList()
    }

    private fun List<ChatElement>.lastCoachMessage(): ChatElement.CoachMessage? =
        filterIsInstance<ChatElement.CoachMessage>().lastOrNull()

    /**
     * Picks the chat list for this controller's mode, in the same way as the pending-choices check
     * in extractState.
     */
    private val AppState.gameChatElements: List<ChatElement>
        get() {
            return when (gameScreenMode) {
                GameScreenMode.PLAY -> gameState.gameChat.chat
                GameScreenMode.LESSON -> lessonState.gameState.gameChat.chat
                GameScreenMode.TRAIN -> trainingState.gameState.gameChat.chat
            }
        }

    /**
     * The order matters: animations for a stale board are cancelled before the adapter gets the
     * new state, and the captured bar is redrawn after the adapter update.
     */
    override fun doUpdateUi(
        oldState: ChessBoardControllerState?,
        newState: ChessBoardControllerState,
        localeUtils: LocaleUtils,
    ) {
        // board flipping
        val flipBoard = newState.gameState?.isBoardFlipped ?: false
        // With no game, the labels are shown unflipped.
        boardRanksView.isBoardFlipped = flipBoard
        boardFilesView.isBoardFlipped = flipBoard

        // pieces animations
        if (boardHasChanged(oldState, newState)) {
            // Cancelling stops piece animations from running over a position they no longer match.
            cancelChessboardPiecesAnimations()
        }

        // update chessboard
        chessBoardAdapter.updateState(newState)

        // update captured pieces
        if (boardHasChanged(oldState, newState) || showCapturedPiecesHasChanged(oldState, newState)) {
            // The position is read from the board view after updateState has been called. The
            // player colour falls back to WHITE when there is no game.
            val position = chessboardView.position
            val playerColor = newState.gameState?.playerColor ?: Color.WHITE
            capturedPiecesView.redrawCapturedPieces(
                position,
                playerColor,
                newState.showCapturedPieces
            )
        }
        // On the first update oldState is null, which counts as changed, so visibility and padding
        // are always set once.
        if (showCapturedPiecesHasChanged(oldState, newState)) {
            // Visibility and top padding follow the same combined flag as the redraw above.
            capturedPiecesView.visibility = if (newState.showCapturedPieces) View.VISIBLE else View.GONE
            boardContainerView.setPadding(
                0,
                when (newState.showCapturedPieces) {
                    // The container's top padding is smaller while the bar is shown and larger
                    // while it is hidden.
                    true -> boardContainerView.context.resources.getDimension(R.dimen.margin_extra_small).toInt()
                    false -> boardContainerView.context.resources.getDimension(R.dimen.margin_medium).toInt()
                },
                0,
                0
            )
        }
    }

    /**
     * Board events from the adapter are passed on unchanged.
     */
    override fun onChessBoardEvent(event: UiEvent.ChessBoardEvent) {
        eventsSink.invoke(event)
    }

    /**
     * Returns true when there is no previous state or when the flag differs, for example null →
     * true, or false → true.
     */
    private fun showCapturedPiecesHasChanged(
        oldState: ChessBoardControllerState?,
        newState: ChessBoardControllerState,
    ) = !(oldState != null && oldState.showCapturedPieces == newState.showCapturedPieces)

    /**
     * Boards are compared with equals; two states without a game count as unchanged, and the first
     * state that has a game counts as changed.
     */
    private fun boardHasChanged(oldState: ChessBoardControllerState?, newState: ChessBoardControllerState) = oldState?.board() != newState.board()

    private fun ChessBoardControllerState.board() = gameState?.position?.board

    private fun cancelChessboardPiecesAnimations() {
        // Each animator is removed before cancel() is called, so the removal in onAnimationEnd
        // finds nothing to remove and does not alter the list the loop is draining.
        while (runningChessboardPiecesAnimations.isNotEmpty()) {
            runningChessboardPiecesAnimations.removeAt(0).cancel()
        }
    }

    /**
     * Builds the square's rectangle in window coordinates, so the main view can draw over it.
     */
    private fun cellRect(location: Square): Rect {
        val boardLocationInWindow = intArrayOf(0, 0)
        chessboardView.getLocationInWindow(boardLocationInWindow)
        val xOffset = boardLocationInWindow[0]
        val yOffset = boardLocationInWindow[1]
        // Integer division drops the remainder, so a board 805 px wide gives 100 px cells and the
        // last 5 px fall outside every cell.
        val cellWidth = chessboardView.width / 8
        val cellHeight = chessboardView.height / 8
        // Both indexes are taken with the board view's flip flag, so the rectangle matches the
        // square as it is drawn.
        val i = location.viewFileIdx(chessboardView.flipBoard)
        val j = location.viewRankIdx(chessboardView.flipBoard)
        // Example: a board at window (40,200) with 100 px cells, file index 2 and rank index 5,
        // gives left 240 and top 700, and so the rectangle (240,700,340,800).
        val left = i * cellWidth + xOffset
        val top = j * cellHeight + yOffset
        return Rect(
            left,
            top,
            left + cellWidth,
            top + cellHeight,
        )
    }
}
