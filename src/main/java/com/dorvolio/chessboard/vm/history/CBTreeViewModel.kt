/*
 * Drives a chess board whose moves are recorded in a tree-shaped history. A candidate move is
 * checked against the current position, applied and appended to the history, and then published to
 * the shared board state (position, highlighted squares, premoves). After each applied move the
 * after-move listeners run and a queued premove is tried for the new side to move and ply, which
 * feeds back into applyMove. Selecting a history item, stepping forward or back, and resetting
 * replace the position through the history helper or directly. The initial history is filled
 * asynchronously by initJob, so the selected item is set only once that job completes.
 */
package com.dorvolio.chessboard.vm.history

import androidx.databinding.f_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvolio.chessboard.PositionResult
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.variants.getPly
import com.dorvolio.chessboard.vm.CBDependencies
import com.dorvolio.chessboard.vm.CBLogger
import com.dorvolio.chessboard.vm.CBViewModel
import com.dorvolio.chessboard.vm.listeners.CBAfterMoveActionsListener
import com.dorvolio.chessboard.vm.listeners.CBInvalidMoveListener
import com.dorvolio.chessboard.vm.listeners.CBVMAfterMoveListenersDelegate
import com.dorvolio.chessboard.vm.movesinput.AvailableMoves
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragDataNone
import com.dorvolio.chessboard.vm.movesinput.CBPositionViewModelApplyMove
import com.dorvolio.chessboard.vm.movesinput.CBViewModelState
import com.dorvolio.chessboard.vm.movesinput.CBViewModelStateImpl
import com.dorvolio.chessboard.vm.movesinput.getHighlightedPremoveSquares
import com.dorvolio.chessboard.vm.movesinput.getHighlightedSquares
import com.dorvolio.chessboard.vm.movesinput.MoveVerification
import com.dorvolio.chessboard.vm.movesinput.MoveVerificationPlyAndColor
import com.dorvolio.chessboard.vm.movesinput.MoveVerificationPremove
import com.dorvolio.entities.Color
import com.dorvolio.utils.android.coroutines.CoroutineContextProvider
import com.dorvolio.utils.android.coroutines.CoroutineContextsProvider
import com.dorvolio.chessboard.vm.AnimationsActive
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View model of a board whose move history is kept as a tree of [StandardNotationTreeMove]s.
 *
 * [startingPosition] The given starting position and every subsequent position will be derived from this
 * [startingFlipBoard] Defines the initial orientation of the board view
 * [invalidMoveListener] Notified when a move fails verification
 * [coroutineContextProv] Provides the main context on which verified moves are applied
 * [startingHistorySelectedItem] Passed along with the starting position when the move history is initialized
 */
open class CBTreeViewModel<POSITION : Position<POSITION>>(
    private val startingPosition: POSITION,
    @CBViewModel.StartingFlipBoard
    startingFlipBoard: Boolean,
    private val coroutineContextProv: CoroutineContextProvider = CoroutineContextsProvider.provider,
    private val invalidMoveListener: CBInvalidMoveListener?,
    private val startingHistorySelectedItem: StandardNotationTreeMove<POSITION>?,
    private val animationsActive: AnimationsActive = AnimationsActive { true },
    private val skipLegalityCheck: Boolean = false,
    supportKingSrcToKingDestCastling: Boolean = false,
    gameResult: f_2? = null
) : ViewModel(), CBPositionViewModelApplyMove<POSITION> {

    // Mutated here and by the history helper; the public property exposes it only through the
    // read-only CBViewModelTreeHistory type.
    private val _moveHistory = CBViewModelTreeHistoryImpl<POSITION>()
    val moveHistory: CBViewModelTreeHistory<POSITION, StandardNotationTreeMove<POSITION>> = _moveHistory

    // Holds the position, orientation, highlights, premoves and drag data that every path below
    // writes to, and supplies the compute context used for move application.
    private val _state: CBViewModelStateImpl<POSITION> = CBViewModelStateImpl(
        startingPosition,
        startingFlipBoard
    )
    override val state: CBViewModelState<POSITION> = _state

    // Must be assigned from outside before it is read, because reading an unassigned lateinit
    // property throws; isDepsNotInitialized lets callers check first.
    lateinit var deps: CBDependencies

    // Lazy so that this.gameResult is read after construction; an eager initializer here would run
    // before gameResult, declared further down, is assigned and would see null.
    private val historyHelper by lazy {
        CBTreeHistoryHelper(
            _state,
            _moveHistory,
            this.gameResult
        )
    }

    // Completes once the initial history and its highlights are in place.
    val initJob: Job
    // Collects after-move listeners and runs them after every accepted move; the castling flag is
    // fixed at construction.
    private val afterMoveDelegate = CBVMAfterMoveListenersDelegate<POSITION>(supportKingSrcToKingDestCastling)

    val gameResult: f_2? = gameResult

    init {
        _state.scope = viewModelScope

        // History setup runs off the main context; if a starting selected item exists, its move's
        // squares are highlighted along with those of any premoves already queued.
        initJob = viewModelScope.launch(state.computeContext) {
            _moveHistory.setInitialHistory(startingPosition, startingHistorySelectedItem)

            moveHistory.selectedItem?.let {
                val move = it.positionBeforeAndMove.move
                this@CBTreeViewModel._state.highlightedSquares = move.getHighlightedSquares()
                this@CBTreeViewModel._state.premoveSquares = this@CBTreeViewModel.state.premoves.moves().getHighlightedPremoveSquares()
            }
        }
    }

    // Re-selecting the current item does nothing; choosing another item loads its position
    // asynchronously and drops queued premoves, so none planned for the previous position runs
    // afterwards.
    val moveSelectedListener: (StandardNotationTreeMove<POSITION>) -> Unit = { selectedItem ->
        if (selectedItem != moveHistory.selectedItem) {
            historyHelper.setPositionFromHistoryAsync(selectedItem)
            _state.premoves.clear()
            _state.premoveSquares = emptyList()
        }
    }

    // Applies an already accepted move: the new position is computed and added to the history on
    // the compute context, then state and listeners are updated on main. positionResult is always
    // null here.
    private fun applyVerifiedMove(move: RawMove, oldPos: POSITION, isPremove: Boolean): Job = viewModelScope.launch(coroutineContextProv.main) {
        val (newPosition, isLegal, positionResult) = withContext(state.computeContext) {
            val (position, isLegal) = oldPos.apply(move)
            _moveHistory.addMove(position)
            Triple(position, isLegal, null as PositionResult?)
        }

        _state.position = newPosition

        this@CBTreeViewModel._state.highlightedSquares = move.getHighlightedSquares()

        afterMoveDelegate.afterMoveActions(move, newPosition, isLegal, positionResult, isPremove)

        // Runs a queued premove if one fits the new side to move and ply; it comes back through
        // applyUnverifiedMove into applyMove, so premoves can chain.
        _state.executePremove(newPosition.sideToMove, newPosition.getPly(), applyUnverifiedMove)
    }

    // Applies queued premoves once it is the given color's turn at the given ply
    private val applyUnverifiedMove: (RawMove, Int, Color) -> Job = { move, ply, allowedColor ->
        applyMove(move, MoveVerificationPlyAndColor(ply, allowedColor))
    }

    // Same steps as applyVerifiedMove but on the calling thread, so history, position and
    // highlights are updated before it returns; only the premove check is posted to the main
    // context.
    private fun applyVerifiedMoveSync(move: RawMove, oldPos: POSITION, isPremove: Boolean) {
        val (position, isLegal) = oldPos.apply(move)

        _moveHistory.addMove(position)
        _state.position = position

        this@CBTreeViewModel._state.highlightedSquares = move.getHighlightedSquares()

        afterMoveDelegate.afterMoveActions(
            move,
            position,
            isLegal,
            null,
            isPremove
        )
        viewModelScope.launch(coroutineContextProv.main) {
            _state.executePremove(position.sideToMove, position.getPly(), applyUnverifiedMove)
        }
    }

    fun addAfterMoveActionsListener(
        afterMoveActionsListener: CBAfterMoveActionsListener<POSITION>
    ) {
        afterMoveDelegate.addAfterMoveActionsListener(afterMoveActionsListener)
    }

    override fun applyMove(
        move: RawMove,
        moveVerification: MoveVerification,
        overwriteHistory: Boolean
    ): Job {
        val oldPos = state.position
        val moveLegality = moveVerification.moveLegalFromPosition(oldPos, oldPos.getPly())

        // A move is accepted unless verification returns MOVE_INVALID, or returns CHECK_LEGALITY
        // and the position rejects the move. For example, CHECK_LEGALITY with a legal move passes,
        // and any other result passes without asking the position.
        if (moveLegality != MoveVerification.Result.MOVE_INVALID &&
            !(moveLegality == MoveVerification.Result.CHECK_LEGALITY && !oldPos.isMoveLegal(move))
        ) {
            CBLogger.getInstance().v("CBViewModel", "applyMove: $move verifyMove: ${moveVerification.javaClass.simpleName}")
            // A move verified as a premove is flagged so the after-move listeners receive that
            // distinction.
            return applyVerifiedMove(move, oldPos, moveVerification is MoveVerificationPremove)
        } else {
            // On rejection all queued premoves are discarded, any drag is cancelled, and the
            // listener, if set, is told.
            _state.premoves.clear()
            _state.premoveSquares = emptyList()
            _state.dragData = CBPieceDragDataNone
            invalidMoveListener?.invalidMoveOccurred(move)
        }
        // Rejected moves yield an already completed job, so callers can wait on the result either
        // way.
        return CoroutineContextProvider.jobCompleted
    }

    // Synchronous counterpart of applyMove with the same acceptance rule and the same rejection
    // handling.
    override fun applyMoveSync(move: RawMove, moveVerification: MoveVerification, overwriteHistory: Boolean) {
        val oldPos = state.position
        val moveLegality = moveVerification.moveLegalFromPosition(oldPos, oldPos.getPly())

        if (moveLegality != MoveVerification.Result.MOVE_INVALID &&
            !(moveLegality == MoveVerification.Result.CHECK_LEGALITY && !oldPos.isMoveLegal(move))
        ) {
            CBLogger.getInstance().v("CBViewModel", "applyMove: $move verifyMove: ${moveVerification.javaClass.simpleName}")
            applyVerifiedMoveSync(move, oldPos, moveVerification is MoveVerificationPremove)
        } else {
            _state.premoves.clear()
            _state.premoveSquares = emptyList()
            _state.dragData = CBPieceDragDataNone
            invalidMoveListener?.invalidMoveOccurred(move)
        }
    }

    fun isDepsNotInitialized(): Boolean {
        return !::deps.isInitialized
    }

    // Both step through the history via the helper, which updates the board state asynchronously.
    fun nextMove(): Job = historyHelper.nextMoveAsync()

    fun previousMove(): Job = historyHelper.previousMoveAsync()

    // Restores the board and history to their construction-time values on the compute context;
    // unlike init, highlights are cleared rather than derived from the starting selected item, and
    // available moves are emptied too.
    fun resetBoard(): Job = viewModelScope.launch(state.computeContext) {
        _state.position = startingPosition
        _moveHistory.setInitialHistory(startingPosition, startingHistorySelectedItem)
        _state.highlightedSquares = emptyList()
        _state.premoves.clear()
        _state.premoveSquares = emptyList()
        _state.availableMoves = AvailableMoves.EMPTY
    }
}
