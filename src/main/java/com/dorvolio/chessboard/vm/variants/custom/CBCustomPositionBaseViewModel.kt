/*
 * Holds a custom chess position and its board state as data-binding properties, and applies raw
 * moves to that position. Each bindable property is a delegate built by the observable helpers,
 * which tie it to a CBBR property id and to baseObservable, through which registered callbacks
 * learn of changes. Moves are applied either asynchronously, with the new position computed on
 * computeContext and assigned back on the main context, or synchronously on the caller's thread.
 * Clearing and resetting each replace the position and empty the highlighted squares and available
 * moves in one coroutine.
 */
package com.dorvolio.chessboard.vm.variants.custom

import androidx.databinding.Observable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.binding.BindingObserver
import app.binding.CallbackBindingObserver
import binding.ObservableDelegate
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.variants.PromotionTargets
import com.dorvolio.chessboard.variants.custom.CustomPosition
import com.dorvolio.chessboard.vm.CBBR
import com.dorvolio.chessboard.vm.CBDependencies
import com.dorvolio.chessboard.vm.CBViewModel
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragData
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragDataNone
import com.dorvolio.chessboard.vm.movesinput.CustomAvailableMoves
import com.dorvolio.logging.Logger
import com.dorvolio.utils.android.coroutines.CoroutineContextProvider
import com.dorvolio.utils.android.coroutines.CoroutineContextsProvider
import kotlin.coroutines.CoroutineContext
import kotlin.properties.ReadWriteProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class CBCustomPositionBaseViewModel(
    private val startingPosition: CustomPosition,
    @CBViewModel.StartingFlipBoard startingFlipBoard: Boolean,
    private val coroutineContextProv: CoroutineContextProvider = CoroutineContextsProvider.provider,
) : ViewModel(), CBCustomPositionViewModel, Observable {

    /**
     * Must be assigned before it is read, since reading a lateinit property earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deps: CBDependencies

    // Holds the property-changed callbacks that the bindable properties below notify
    private val baseObservable = ObservableDelegate()

    override val scope: CoroutineScope
        get() = viewModelScope

    override var availableMoves: CustomAvailableMoves by observable(
        initialValue = CustomAvailableMoves.EMPTY,
        propertyId = CBBR.availableMoves,
    )

    override var position: CustomPosition by observable(
        initialValue = startingPosition,
        propertyId = CBBR.position,
    )

    override var dragData: CBPieceDragData by observable(
        initialValue = CBPieceDragDataNone,
        propertyId = CBBR.dragData,
    )

    override var flipBoard: Boolean by observable(
        initialValue = startingFlipBoard,
        propertyId = CBBR.flipBoard,
    )

    override var promotionTargets: PromotionTargets by observable(
        initialValue = PromotionTargets.ALL_STANDARD, propertyId = CBBR.promotionTargets
    )

    /**
     * A plain field rather than an observable delegate, so assigning it notifies no
     * property-changed callback.
     */
    override var highlightedSquares: List<Square> = emptyList()

    /**
     * Built on first access by passing viewModelScope to the provider, then reused by every later
     * launch and withContext call.
     */
    val computeContext: CoroutineContext by lazy {
        CoroutineContextsProvider.provider.chessBoardComputeContext(scope)
    }

    override fun applyMove(move: RawMove): Job {
        // The position is read before launching, so the move applies to the position current at
        // call time; if the position changes before the coroutine finishes, its result still
        // overwrites it.
        val position = this.position
        Logger.v("CBCustomPositionViewModel", "applyMove: $move")
        return applyVerifiedMoveAsync(
            move = move,
            oldPos = position,
        )
    }

    private fun applyVerifiedMoveAsync(
        move: RawMove,
        oldPos: CustomPosition
    ): Job = scope.launch(coroutineContextProv.main) {

        // The apply runs off the main context, and only the first destructured component of its
        // result, the new position, is kept.
        val newPos = withContext(computeContext) {
            val (position) = oldPos.apply(move)
            position
        }
        this@CBCustomPositionBaseViewModel.position = newPos
    }

    /**
     * Applies the move on the calling thread and assigns the result at once, with no coroutine or
     * context switch.
     */
    fun applyVerifiedMoveSync(move: RawMove) {
        val (newPosition) = position.apply(move)
        position = newPosition
    }

    /**
     * Runs on computeContext, so the three assignments happen there rather than on the main
     * context.
     */
    fun clearBoard(): Job = scope.launch(computeContext) {
        position = position.clear()
        highlightedSquares = emptyList()
        availableMoves = CustomAvailableMoves.EMPTY
    }

    /**
     * Reads the position as it is now, so a move still pending from applyMove is not yet
     * reflected.
     */
    fun currentFen(): String {
        return position.fen
    }

    /**
     * Restores the position passed to the constructor, discarding every move and edit made since.
     */
    fun resetBoard(): Job = scope.launch(computeContext) {
        position = startingPosition
        highlightedSquares = emptyList()
        availableMoves = CustomAvailableMoves.EMPTY
    }

    /**
     * The property declarations above call this with the view model itself as receiver, which
     * becomes inViewModelObservable; the initial value is also passed as noChangeValue.
     */
    fun <T> Observable.observable(initialValue: T, propertyId: Int): ReadWriteProperty<Any?, T> =
        BindingObserver(
            initialValue = initialValue,
            noChangeValue = initialValue,
            baseObservable = baseObservable,
            inViewModelObservable = this,
            propertyId = propertyId,
        )

    fun <T> Observable.observable(
        initialValue: T,
        propertyId: Int,
        afterChangeCallback: (T, T) -> Unit,
    ): ReadWriteProperty<Any?, T> =
        CallbackBindingObserver(
            initialValue = initialValue,
            noChangeValue = initialValue,
            baseObservable = baseObservable,
            inViewModelObservable = this,
            propertyId = propertyId,
            afterChangeCallback = afterChangeCallback,
        )

    /**
     * Registration goes to baseObservable, the same object every delegate is given, so binding
     * subscribes to all properties through it.
     */
    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) =
        baseObservable.addOnPropertyChangedCallback(callback)

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) =
        baseObservable.removeOnPropertyChangedCallback(callback)
}
