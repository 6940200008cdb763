/*
 * Applies a chess move to the game shown in the given screen mode and returns the new AppState,
 * producing every side effect of the move along the way. handleCoachMove checks a move requested
 * by the coach engine: a game must exist, in PLAY it must not be the player's turn, and the
 * squares must match a move of the current position. On any failed check it logs the error and
 * returns the state unchanged; otherwise it passes the found move to movePiece. movePiece reports
 * the move to the JS event sink first, then queues promotion, check and capture animations into
 * the caller's list, notifies the UI of a capture, plays a sound, and finally stores the new
 * position.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.RawMoveEnPassant
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.fromSquare
import com.dorvolio.chessboard.toSquare
import com.dorvolio.chessboard.variants.isOver
import timber.log.Timber

class PieceMoverImplementation(
    private val soundPlayer: SoundPlayer,
) : PieceMover {

    /**
     * Sounds are simply skipped while the sound setting is off.
     */
    private fun playSound(state: AppState, effect: SoundEffect) {
        if (state.settings.soundEnabled) {
            soundPlayer.play(effect)
        }
    }

    /**
     * A captured piece flies to the captured-pieces bar only where that bar is shown (in lessons
     * only when the lesson allows it) and the setting asks for it; otherwise it is knocked out.
     */
    private fun showMoveToCapturedBarAnimation(state: AppState, gameScreenMode: GameScreenMode): Boolean {
        val capturedPiecesShown = when (gameScreenMode) {
            GameScreenMode.PLAY, GameScreenMode.TRAIN -> state.settings.showCapturedPieces
            GameScreenMode.LESSON -> state.lessonState.showCapturedPiecesForLesson && state.settings.showCapturedPieces
        }
        return capturedPiecesShown && state.settings.showMoveToCapturedBarAnimation
    }

    override suspend fun handleCoachMove(
        gameScreenMode: GameScreenMode,
        state: AppState,
        action: CoachEngine.Action.GameAction.Move,
        animationsQueue: MutableList<DrWolfAnimation>,
        onUiCommandSink: suspend ((UiCommand) -> Unit),
        jsGameEventsSink: ((CoachEngine.Event.JsGameEvent) -> Unit),
    ): AppState {
        val chessGameState = state.getChessGameState(gameScreenMode)

        if (chessGameState == null) {
            val cause = IllegalStateException(
                "Received move action ($action) but there's no ongoing chess game, nor active lesson: $state",
            )
            Timber.e(cause)
            return state
        }

        val currentPos = chessGameState.position
        // The turn check applies only in PLAY; in TRAIN and LESSON a coach move is accepted
        // whichever side is to move.
        if (gameScreenMode == GameScreenMode.PLAY) {
            if (currentPos.sideToMove == chessGameState.playerColor) {
                val cause = IllegalStateException("Received move action ($action) on player's turn: $state")
                Timber.e(cause)
                return state
            }
        }

        // findMove turns the requested squares and optional promotion into a RawMove of the
        // current position, and a null result is treated as "no such move".
        val move = currentPos.findMove(action.from, action.to, action.promotion)
        if (move == null) {
            val cause = IllegalStateException("Cannot find the requested coach move ($action) for ${currentPos.fen}")
            Timber.e(cause)
            return state
        }

        // Coach moves are never drags, so a capture keeps its delay before flying away, and the
        // arrows already on the board stay.
        return movePiece(
            gameScreenMode = gameScreenMode,
            appState = state,
            move = move,
            animationsQueue = animationsQueue,
            triggeredByDragNDrop = false,
            clearArrows = false,
            onUiCommandSink = onUiCommandSink,
            jsGameEventsSink = jsGameEventsSink,
        )
    }

    override suspend fun movePiece(
        gameScreenMode: GameScreenMode,
        appState: AppState,
        move: RawMove,
        animationsQueue: MutableList<DrWolfAnimation>,
        triggeredByDragNDrop: Boolean?,
        clearArrows: Boolean,
        onUiCommandSink: suspend ((UiCommand) -> Unit),
        jsGameEventsSink: ((CoachEngine.Event.JsGameEvent) -> Unit),
    ): AppState {
        // Unlike handleCoachMove, a missing game here returns the state unchanged without logging
        // anything.
        val chessGameState = appState.getChessGameState(gameScreenMode) ?: return appState

        // The code below still reads chessGameState.position for the FEN and for the captured
        // piece, so it relies on that position still describing the board before the move.
        val (newPos, isCapture) = chessGameState.position.apply(move)
        val from = move.fromSquare()
        val to = move.toSquare()
        val promotedTo = (move as? RawMovePromotion)?.becomes

        // The event is sent before any animation or state change and carries the FEN from before
        // the move.
        jsGameEventsSink(
            CoachEngine.Event.JsGameEvent.Moved(
                gameScreen = gameScreenMode,
                from = from,
                to = to,
                promotion = promotedTo,
                fenBeforeMove = chessGameState.position.fen,
            )
        )

        // scheduling animation
        if (move is RawMovePromotion) {
            animationsQueue.scheduleBoardAnimation(
                gameScreenMode,
                DrWolfBoardAnimation.PawnPromotion(move.to)
            )
        }
        // A check is animated only while the resulting position is not over, so a checking move
        // that ends the game gets no check animation.
        newPos.checkedKingSquare?.let { checkedKingSquare ->
            if (!newPos.isOver) {
                animationsQueue.scheduleBoardAnimation(
                    gameScreenMode,
                    DrWolfBoardAnimation.KingCheck(checkedKingSquare)
                )
            }
        }

        if (isCapture) {
            // en passant captures the pawn beside the target square
            val captureSquare = when (move) {
                is RawMoveEnPassant -> Square(move.to.file, move.from.rank)
                else -> move.toSquare()
            }
            // For en passant e5xd6 the capture square is d5 (target file, mover's rank); the piece
            // is read from the board before the move, where it still stands.
            val capturedPiece = chessGameState.position.board[captureSquare]
            // If no piece is found there, no UI notice and no capture animation are sent, though
            // the capture sound below still plays. The fly-away delay applies only when
            // triggeredByDragNDrop is exactly false; null is treated like a drag and skips it.
            if (capturedPiece != null) {
                // capture move
                val willBeAnimated = showMoveToCapturedBarAnimation(appState, gameScreenMode)
                // willBeAnimated tells the UI whether the piece will fly to the bar; the animation
                // below repeats the same test on the same state, so both choices match.
                onUiCommandSink(
                    UiCommand.PieceWillBeCaptured(
                        capturedPiece = capturedPiece,
                        animateMoveToCapturedBar = willBeAnimated,
                        gameMode = gameScreenMode,
                    )
                )

                // schedule capture animation
                animationsQueue.scheduleBoardAnimation(
                    gameScreenMode,
                    DrWolfBoardAnimation.PieceCapture(
                        from = move.fromSquare(),
                        to = captureSquare,
                        capturedPiece = capturedPiece,
                        captureAnimationType = if (showMoveToCapturedBarAnimation(appState, gameScreenMode)) {
                            CaptureAnimationType.MOVE_TO_CAPTURED_PIECES_BAR
                        } else {
                            CaptureAnimationType.KNOCK_OUT
                        },
                        applyDelayBeforeFlyAway = triggeredByDragNDrop == false,
                    )
                )
            }
            playSound(appState, SoundEffect.PIECE_CAPTURE)
        } else {
            playSound(appState, SoundEffect.PIECE_MOVE)
        }

        // Highlights are always cleared and arrows only when clearArrows is set; a null game stays
        // null, and a new position is marked with source MOVE.
        return appState.updateGameState(gameScreenMode) { gameState ->
            gameState.copy(
                highlights = emptyList(),
                arrows = if (clearArrows) emptyList() else gameState.arrows, // keep arrows
                game = gameState.game?.copy(
                    position = newPos,
                    chessGameStateSource = ChessGameStateSource.MOVE
                )
            )
        }
    }
}
