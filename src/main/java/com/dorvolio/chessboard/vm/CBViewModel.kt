/*
 * Keeps a chess board's view state: the current position, the move history, highlighted squares,
 * drag data and queued premoves, and turns incoming moves into new positions. A move from
 * applyMove or applyMoveSync is first checked by isMoveInvalid against a MoveVerification.
 * Rejected moves clear premoves and drag data and notify the invalid-move listener; accepted ones
 * go through applyVerifiedMoveSync, either directly or inside a coroutine on state.computeContext.
 * That method computes the new position, commits history, publishes the position and highlights,
 * then on the main context runs after-move listeners and feeds the next queued premove back into
 * applyPremoveSync. Navigation methods step through history via the lazily built history helper
 * and usually reset premoves afterwards.
 */
package com.dorvolio.chessboard.vm

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.pgn.PgnParseException
import com.dorvolio.chessboard.san.SanConversionException
import com.dorvolio.chessboard.san.convertSanToRawMove
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.variants.fen
import com.dorvolio.chessboard.variants.ply
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.vm.history.CBHistoryHelper
import com.dorvolio.chessboard.vm.history.CBViewModelHistory
import com.dorvolio.chessboard.vm.history.CBViewModelHistoryImpl
import com.dorvolio.chessboard.vm.history.HistoryMoveTapListener
import com.dorvolio.chessboard.vm.listeners.CBAfterMoveActionsListener
import com.dorvolio.chessboard.vm.listeners.CBInvalidMoveListener
import com.dorvolio.chessboard.vm.listeners.CBVMAfterMoveListenersDelegate
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragDataNone
import com.dorvolio.chessboard.vm.movesinput.CBPositionViewModelApplyMove
import com.dorvolio.chessboard.vm.movesinput.CBViewModelState
import com.dorvolio.chessboard.vm.movesinput.CBViewModelStateImpl
import com.dorvolio.chessboard.vm.movesinput.MoveVerification
import com.dorvolio.chessboard.vm.movesinput.MoveVerificationPly
import com.dorvolio.chessboard.vm.movesinput.MoveVerificationPremove
import com.dorvolio.chessboard.vm.movesinput.Premoves
import com.dorvolio.chessboard.vm.movesinput.getHighlightedSquares
import com.dorvolio.entities.Color
import com.dorvolio.logging.Logger
import com.dorvolio.logging.leaveBreadcrumb
import com.dorvolio.utils.android.coroutines.CoroutineContextProvider
import com.dorvolio.utils.android.coroutines.CoroutineContextsProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("StructuralWrap")
abstract class CBViewModel<POSITION : Position<POSITION>>(
    private val startingPosition: POSITION,
    @CBViewModel.StartingFlipBoard
    startingFlipBoard: Boolean,
    private val coroutineContextProvider: CoroutineContextProvider = CoroutineContextsProvider.provider,
    private val invalidMoveListener: CBInvalidMoveListener?,
    private val focusNode: Int? = null,
    private val animationsActive: () -> Boolean = { true },
    private val skipLegalityCheck: Boolean = false,
    supportKingSrcToKingDestCastling: Boolean = false,
    gameResult: ObservableField<*>? = null,
) : ViewModel(), CBPositionViewModelApplyMove<POSITION>, OnArrowKeysClick {

    companion object {
        internal const val TAG = "CBViewModel"
        private const val AN_3486_MOVE_CONVERSION = "AN-3486_move_conversion"
    }

    // Must be assigned from outside before anything reads it; isDepsNotInitialized lets callers
    // test this without triggering an UninitializedPropertyAccessException.
    lateinit var deps: CBDependencies

    // The mutable history implementation stays private, while getMoveHistory hands out only the
    // read-only interface.
    private val _moveHistory = CBViewModelHistoryImpl<POSITION>()
    private val moveHistory: CBViewModelHistory<POSITION> = _moveHistory

    // Built with the same determinePosition call that resetBoard uses, so a reset returns to
    // exactly this starting position.
    private val _state = CBViewModelStateImpl(
        position = determinePosition(startingPosition, focusNode),
        startingFlipBoard,
    )
    override val state: CBViewModelState<POSITION> = _state

    // Tapping a history entry jumps to it asynchronously; this is also the first use that may
    // create historyHelper.
    private val onMoveClickListener = HistoryMoveTapListener<POSITION> {
        historyHelper.setPositionFromHistoryAsync(it)
    }

    // One extra buffer slot lets previousMove emit a position even while a collector is still
    // handling the previous one.
    private val _clickedArrowKeysFlow = MutableSharedFlow<StandardPosition>(extraBufferCapacity = 1)
    // Lazy, so the helper is created only after _state and _moveHistory exist, and only on the
    // first navigation that needs it.
    private val historyHelper: CBHistoryHelper<POSITION> by lazy {
        CBHistoryHelper(
            _state, _moveHistory,
            getGameResult(),
        )
    }

    private val afterMoveDelegate =
        CBVMAfterMoveListenersDelegate<POSITION>(supportKingSrcToKingDestCastling)

    // Stored once so every executePremove call receives the same callback, which routes each
    // queued premove back through full verification.
    private val applyUnverifiedPremove: (Premoves.Premove, Int, Color) -> Unit = ::applyPremoveSync

    // The scope must be set before any state.scope.launch call runs. When the seeded history has a
    // selected entry (index 0 or above), that move's squares from startingPosition.history are
    // highlighted, so the board opens with its last move marked.
    init {
        _state.scope = viewModelScope
        _moveHistory.setInitialHistory(startingPosition, focusNode)

        if (moveHistory.moveHistorySelectedIdx >= 0) {
            _state.setHighlightedSquares(startingPosition.history[moveHistory.moveHistorySelectedIdx].move.getHighlightedSquares())
        }
    }

    // Three outcomes: the primary move passes and is applied as a premove; it fails with no
    // alternative and is rejected; or it fails and the alternative is tried instead.
    private fun applyPremoveSync(premove: Premoves.Premove, allowedPly: Int, allowedColor: Color) {
        val oldPos = state.position

        if (isMoveInvalid(MoveVerificationPremove(allowedPly, allowedColor), oldPos, premove.move)) {
            if (premove.alternativeMove == null) {
                Logger.v(
                    TAG, "DEB discarding not legal premove: primaryMoveInvalid and altMove == null " +
                        "$premove $allowedPly $allowedColor oldPosPly: ${oldPos.ply}"
                )
                onApplyInvalidMove(premove.move)
            } else {
                // The alternative is verified again with the same ply and color limits, so if it
                // also fails it ends in onApplyInvalidMove.
                applyMoveSync(
                    premove.alternativeMove, MoveVerificationPremove(allowedPly, allowedColor),
                )
            }
        } else {
            Logger.v(TAG, "DEB applyPremoveSync primaryMoveValid")
            applyVerifiedMoveSync(
                move = premove.move,
                oldPos = oldPos,
                isPremove = true,
            )
        }
    }

    // Returns the launched Job so callers can join on it; all of the work happens in
    // applyVerifiedMoveSync on the compute context.
    private fun applyVerifiedMoveAsync(
        move: RawMove,
        oldPos: POSITION,
        isPremove: Boolean,
        overwriteHistory: Boolean = true
    ): Job =
        viewModelScope.launch(state.computeContext) {
            applyVerifiedMoveSync(
                move = move,
                oldPos = oldPos,
                isPremove = isPremove,
                overwriteHistory = overwriteHistory,
            )
        }

    // Core step for moves that have already passed verification; callers capture oldPos before the
    // work starts so that a stale position can be detected.
    private fun applyVerifiedMoveSync(
        move: RawMove,
        oldPos: POSITION,
        isPremove: Boolean,
        overwriteHistory: Boolean = true,
    ) {
        // apply yields the resulting position and capture information, which is passed on to the
        // after-move listeners.
        val (newPosition, capture) = oldPos.apply(move)

        // The history update is only prepared here; it is committed after the staleness check, so
        // a discarded move leaves history untouched.
        val newHistory = if (overwriteHistory) {
            _moveHistory.prepareSetHistory(newPosition)
        } else {
            null
        }

        // The position may have been replaced while the move was being computed
        if (oldPos !== _state.position) {
            _state.setDragData(CBPieceDragDataNone)
            val message = "warning: position was changed during apply move, discarding move: $move, " +
                "oldPos: ${oldPos.fen}, newPos: ${newPosition.fen}"
            Logger.w(AN_3486_MOVE_CONVERSION, message)
            leaveBreadcrumb(Logger, AN_3486_MOVE_CONVERSION, message)
            return
        }

        // An IllegalStateException from the history update gets a breadcrumb listing the old moves
        // and is then rethrown, so the position is not published.
        try {
            if (overwriteHistory) {
                newHistory?.let {
                    _moveHistory.setHistory(newPosition, it)
                }
            } else {
                _moveHistory.setSelectedIdxWithoutOverwritingHistory(newPosition)
            }
        } catch (e: IllegalStateException) {
            leaveBreadcrumb(
                Logger,
                AN_3486_MOVE_CONVERSION,
                "oldPosMoves: ${oldPos.history.map { it.move }}\n move: $move, newPos: ${newPosition.fen}"
            )
            throw e
        }

        // Set only after history succeeds, which keeps the board position and the selected history
        // entry in step.
        _state.position = newPosition

        _state.setHighlightedSquares(move.getHighlightedSquares())
        // Listeners run first, then any premove queued for the new side to move and ply; chained
        // premoves each re-enter applyPremoveSync and are verified again.
        viewModelScope.launch(coroutineContextProvider.main) {
            afterMoveDelegate.afterMoveActions(move, newPosition, capture, null, isPremove)
            _state.executePremove(newPosition.sideToMove, newPosition.ply, applyUnverifiedPremove)
        }
    }

    // MOVE_INVALID rejects outright, CHECK_LEGALITY asks the position whether the move is legal,
    // and any other result accepts the move without a legality check.
    private fun isMoveInvalid(moveVerification: MoveVerification, oldPos: POSITION, move: RawMove): Boolean =
        when (moveVerification.moveLegalFromPosition(oldPos, oldPos.ply)) {
            MoveVerification.Result.MOVE_INVALID -> true
            MoveVerification.Result.CHECK_LEGALITY -> !oldPos.isMoveLegal(move)
            else -> false
        }

    // Any rejection drops every queued premove as well as the drag state, then notifies the
    // listener if one was given.
    private fun onApplyInvalidMove(move: RawMove) {
        _state.clearPremoves()
        _state.setDragData(CBPieceDragDataNone)
        invalidMoveListener?.invalidMoveOccurred(move)
    }

    fun addAfterMoveActionsListener(afterMoveActionsListener: CBAfterMoveActionsListener<POSITION>) {
        afterMoveDelegate.addAfterMoveActionsListener(afterMoveActionsListener)
    }

    // On rejection it returns an already completed Job, so callers can always join the result
    // whatever the outcome.
    override fun applyMove(move: RawMove, moveVerification: MoveVerification, overwriteHistory: Boolean): Job {
        val oldPos = state.position
        if (isMoveInvalid(moveVerification, oldPos, move)) {
            onApplyInvalidMove(move)
            return CoroutineContextProvider.jobCompleted
        }

        Logger.v(TAG, "applyMove: $move verifyMove: ${moveVerification::class.java.simpleName}")
        return applyVerifiedMoveAsync(
            move = move,
            oldPos = oldPos,
            isPremove = moveVerification is MoveVerificationPremove,
            overwriteHistory = overwriteHistory,
        )
    }

    // Same verification as applyMove, but the move is applied on the caller's thread before
    // returning.
    override fun applyMoveSync(move: RawMove, moveVerification: MoveVerification, overwriteHistory: Boolean) {
        val oldPos = state.position
        if (isMoveInvalid(moveVerification, oldPos, move)) {
            onApplyInvalidMove(move)
            return
        }

        Logger.v(TAG, "applyMoveSync: $move verifyMove: ${moveVerification::class.java.simpleName}")
        applyVerifiedMoveSync(
            move = move,
            oldPos = oldPos,
            isPremove = moveVerification is MoveVerificationPremove,
            overwriteHistory = overwriteHistory,
        )
    }

    @Throws(PgnParseException::class)
    fun applySanMove(sanMove: String, allowedPly: Int, overwriteHistory: Boolean = true): Any? {
        try {
            val move: RawMove? = convertSanToRawMove(state.position, sanMove)
            return if (move == null) {
                null
            } else {
                applyMove(move, MoveVerificationPly(allowedPly), overwriteHistory)
            }
        } catch (e: SanConversionException) {
            Logger.w("AN-5816", "Tried to apply an illegal move - $sanMove on ${position.fen}")
            return Unit
        }
    }

    // Each move takes two characters, so the parse starts at twice the history size. For example,
    // with 10 moves in history the parse starts at index 20; a 24-character string leaves 4
    // characters, or two moves. Null is returned when the string is no longer than the current
    // history.
    fun applyTcnMoves(tcnMoves: String): Job? {
        val position = position
        val tcnMovesStartIdx = position.history.size * 2
        if (tcnMovesStartIdx > tcnMoves.length) return null
        val tcnMovesToParse = tcnMoves.substring(tcnMovesStartIdx)
        return if (tcnMovesToParse.isNotEmpty()) {
            setTcnMoves(tcnMovesToParse, position = position, expPosition = position)
        } else null
    }

    override val clickedArrowKeysFlow: SharedFlow<StandardPosition>
        get() = _clickedArrowKeysFlow

    fun isDepsNotInitialized(): Boolean = !::deps.isInitialized

    fun getMoveHistory(): CBViewModelHistory<POSITION> = moveHistory

    fun getOnMoveClickListener(): HistoryMoveTapListener<POSITION> = onMoveClickListener

    // Drag data is cleared before the coroutine starts, so the board drops any dragged piece at
    // once; premoves reset only after the step completes.
    fun nextMove(): Job {
        _state.setDragData(CBPieceDragDataNone)
        return state.scope.launch(state.computeContext) {
            historyHelper.nextMove()
            _state.premoves = Premoves()
        }
    }

    fun nextMoveSync() {
        _state.setDragData(CBPieceDragDataNone)
        historyHelper.nextMove()
        _state.premoves = Premoves()
    }

    // After stepping back, the new position is emitted to clickedArrowKeysFlow; the cast means
    // this path expects a StandardPosition.
    fun previousMove(): Job {
        _state.setDragData(CBPieceDragDataNone)
        return state.scope.launch(state.computeContext) {
            historyHelper.previousMove()
            _clickedArrowKeysFlow.emit(_state.position as StandardPosition)
            _state.premoves = Premoves()
        }
    }

    // Unlike previousMove, this passes false to the helper and keeps queued premoves.
    fun previousMoveForReapplyLastMove() {
        _state.setDragData(CBPieceDragDataNone)
        historyHelper.previousMove(false)
    }

    fun previousMoveSync() {
        _state.setDragData(CBPieceDragDataNone)
        historyHelper.previousMove()
        _state.premoves = Premoves()
    }

    // Position and history are rebuilt on the compute context, but the position is published on
    // the main context.
    fun resetBoard(): Job {
        return viewModelScope.launch(state.computeContext) {
            val position = determinePosition(startingPosition, focusNode)
            getGameResult()

            _moveHistory.setInitialHistory(startingPosition, focusNode)
            withContext(coroutineContextProvider.main) {
                _state.position = position
            }
        }
    }

    fun resetDragData() {
        _state.setDragData(CBPieceDragDataNone)
    }

    // idx indexes movesNotationHistory directly, so an out-of-range value throws. Premoves are
    // reset as soon as the job is launched, not when it finishes.
    fun setPositionFromHistory(idx: Int): Job? {
        return historyHelper.setPositionFromHistoryAsync(moveHistory.movesNotationHistory[idx])
            .also {
                _state.premoves = Premoves()
            }
    }

    // Jumps to the first entry whose position before the move has the given full move number;
    // returns null if none matches, and premoves are left as they are.
    fun setPositionToFullMoveNumberAsync(fullMoveNr: Int): Job? {
        return moveHistory.movesNotationHistory
            .firstOrNull { it.positionBeforeAndMove.position.moveCounter.fullMoveNumber == fullMoveNr }
            ?.let { historyHelper.setPositionFromHistoryAsync(it) }
    }

    // Replays the given moves from startingPosition, passing the current position as the expected
    // one.
    fun setTcnMoves(tcnMoves: String): Job {
        return setTcnMoves(
            tcnMoves = tcnMoves,
            position = startingPosition,
            expPosition = position,
        )
    }

    fun takeBackLast(): Job {
        return state.scope.launch(state.computeContext) {
            historyHelper.takeBackLast()
            _state.premoves = Premoves()
        }
    }

    private fun setTcnMoves(tcnMoves: String, position: POSITION, expPosition: POSITION): Job {
        return viewModelScope.launch(state.computeContext) {
        }
    }

    fun getGameResult(): ObservableField<*>? = null

    // Kept at runtime and allowed on fields, functions and parameters; here it marks the starting
    // flip-board flag.
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    annotation class StartingFlipBoard
}
