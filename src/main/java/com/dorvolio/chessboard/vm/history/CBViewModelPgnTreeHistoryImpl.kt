/*
 * Keeps a move tree and a selected move, where the main line is a list and any move can carry
 * variation lists of alternatives to itself. addMove and addVariation both go through
 * addMoveWithoutNotify, starting from the selected item. That step either reuses a matching move
 * already in the tree, appends to the end of the line, or opens a new variation on the move that
 * follows the start item. The callers then update selectedItem, and they call
 * propertyChangeRegistry.c with movesNotationHistory only when a new item was inserted.
 * setInitialHistory replaces the whole tree.
 */
package com.dorvolio.chessboard.vm.history

import androidx.databinding.b_2
import androidx.databinding.d_2

import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.history.findMovesListAndNextMoveFrom
import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.chessboard.pgn.CommentedStandardRawMoveMutable
import com.dorvolio.chessboard.pgn.PgnMovesList
import com.dorvolio.chessboard.san.convertRawMoveToSAN
import com.dorvolio.chessboard.variants.fen
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.vm.CBBR

import kotlin.reflect.KProperty

import nb.o

import s2.a_2
import s2.c_2

internal class CBViewModelPgnTreeHistoryImpl(
    private val propertyChangeRegistry: d_2 = d_2(),
) : CBViewModelTreeHistoryMutable<StandardPosition, CommentedStandardRawMoveMutable>,
    b_2 {

    /**
     * observableDelegate wraps the same registry that the mutators call directly, and the callback
     * add and remove methods and the observable helpers all route through it.
     */
    private val observableDelegate = c_2(propertyChangeRegistry)

    private val _moves = PgnMovesList(ArrayList())
    /**
     * moves is the same object as _moves, not a copy, so readers see every later insertion and
     * clear.
     */
    override val moves: List<CommentedStandardRawMoveMutable> = _moves

    /**
     * Null means no move is selected, so the next addMove starts from the beginning of the main
     * line.
     */
    override var selectedItem: CommentedStandardRawMoveMutable? by observable(null, CBBR.selectedItem)
        private set

    /**
     * Returns the resulting item and whether it was newly inserted. With main line e4 e5 and e4 as
     * fromItem, adding e5 returns the existing e5 with false. Adding d5 finds no match, so it
     * attaches the variation [d5] to e5 and returns true. With e5 as fromItem, the last item, Nf3
     * is appended to the line.
     */
    private fun addMoveWithoutNotify(
        oldPos: StandardPosition,
        newPos: StandardPosition,
        capture: Boolean,
        fromItem: CommentedStandardRawMoveMutable?,
    ): Pair<CommentedStandardRawMoveMutable, Boolean> {
        val newHistory = _moves
        // An IllegalStateException from conversion is rethrown with both FENs and the last move
        // attached, and the original is kept as the cause.
        val newItem = try {
            newPos.history.last()
                .toCommentedRawMove(oldPos, newPos, capture)
        } catch (e: IllegalStateException) {
            val fromFen = oldPos.fen()
            val toFen = newPos.fen()
            val lastMove = newPos.history.last().move
            val lastMoveFen = newPos.history.last().position.fen()
            throw IllegalStateException(
                """Failed to add move from 
                |old: $fromFen 
                |to new $toFen, 
                |last $lastMove $lastMoveFen
                """.trimMargin(),
                e,
            )
        }
        // Without fromItem, the search starts at the main line, and the candidate next move is its
        // first item, or null when it is empty.
        val (historyList, nextMove) = if (fromItem == null) {
            newHistory to newHistory.firstOrNull()
        } else {
            newHistory.findMovesListAndNextMoveFrom(fromItem)
        }
        // findMovesListAndNextMoveFrom gives no list when fromItem is not in the tree, for example
        // after setInitialHistory was given a selection from another tree.
        if (historyList == null) {
            throw IllegalStateException("selected move not found in tree history")
        }
        // check next move is this move so we don't add duplicate PGN info
        val nextMoveItem = if (nextMove?.rawMove == newItem.rawMove) {
            nextMove
        } else {
            // Only the first move of each existing variation is compared, so an alternative
            // already recorded as a variation is reused instead of duplicated.
            nextMove?.variationMoves
                ?.let {
                    // check the start of variation to capture moves like e4 e5 (Nf3) vs. e4 e5 Nf3
                    it.map {
                        it.first()
                    }
                }
                ?.firstOrNull {
                    it.rawMove == newItem.rawMove
                }
        }
        if (nextMoveItem != null) {
            return nextMoveItem to false
        }
        // This is an identity comparison. With a null fromItem it is true only for an empty main
        // line, so a first move on a non-empty line becomes a variation of the line's first move.
        val isMoveLast = historyList.lastOrNull() === fromItem
        if (isMoveLast) {
            historyList.add(newItem)
        } else {
            if (nextMove == null) {
                throw IllegalStateException("move is not last, but nextMove is null")
            }
            // The new single-move line becomes an alternative to nextMove, the move that follows
            // fromItem.
            nextMove.variationMoves.add(PgnMovesList(arrayListOf(newItem)))
        }
        return newItem to true
    }

    /**
     * The SAN comes from the receiver's own position and move, while the before and after
     * positions are taken from the arguments.
     */
    private fun PositionAndMove<StandardPosition>.toCommentedRawMove(
        positionBefore: StandardPosition,
        positionAfter: StandardPosition,
        capture: Boolean,
    ) = CommentedStandardRawMoveMutable(
        convertRawMoveToSAN(),
        move,
        positionBefore,
        positionAfter,
        capture,
    )

    /**
     * The resulting item is always selected, even when it already existed, but the notation-change
     * call happens only if something was inserted.
     */
    fun addMove(
        oldPos: StandardPosition,
        newPos: StandardPosition,
        capture: Boolean,
    ) {
        val (addedMove, wasAdded) = addMoveWithoutNotify(oldPos, newPos, capture, selectedItem)

        selectedItem = addedMove
        if (wasAdded) {
            propertyChangeRegistry.c(this, CBBR.movesNotationHistory)
        }
    }

    /**
     * Adds the moves to variation on the [selectedItem] with the moves starting at [selectedItem]'s position
     * @param rawMoves moves that have not been in game, but are part of variations.
     * @param selectedItem if null, then the [rawMoves] are added to the [variationStartPosition]
     * @param variationStartPosition the position from which the [rawMoves] should be applied
     * @param hasFirstMoveSelected if true, then the first added variation move becomes the selected item.
     */
    internal fun addVariation(
        selectedItem: CommentedStandardRawMoveMutable?,
        rawMoves: List<RawMove>,
        variationStartPosition: StandardPosition,
        hasFirstMoveSelected: Boolean = true,
    ): Pair<StandardPosition, CommentedStandardRawMoveMutable>? {
        // Each move is chained from the previous one, so moves that already exist are walked
        // through and the first differing move branches off. An empty rawMoves changes nothing and
        // returns null.
        var hasChanged = false
        var fromItem = selectedItem
        var posBefore = variationStartPosition
        var firstMoveAdded: Pair<StandardPosition, CommentedStandardRawMoveMutable>? = null
        rawMoves.forEach { rawMove ->
            val (posAfter, captured) = posBefore.apply(rawMove)
            val (newItem, wasAdded) = addMoveWithoutNotify(posBefore, posAfter, captured, fromItem)
            if (firstMoveAdded == null && wasAdded) {
                // This records the first newly inserted move, which is not necessarily rawMoves'
                // first. If the first two moves already exist, it is the third.
                firstMoveAdded = posAfter to newItem
            }
            hasChanged = hasChanged || wasAdded

            fromItem = newItem
            posBefore = posAfter
        }

        val selectedItemAndPosition = if (hasFirstMoveSelected) {
            firstMoveAdded
        } else {
            null
        }

        // The selection stays unchanged when hasFirstMoveSelected is false or nothing new was
        // inserted.
        if (selectedItemAndPosition != null) {
            this.selectedItem = selectedItemAndPosition.second
        }

        if (hasChanged) {
            propertyChangeRegistry.c(this, CBBR.movesNotationHistory)
        }
        return firstMoveAdded
    }

    /**
     * With no selected item, the first move is matched against the first move of the main line.
     */
    fun addVariationToStartingPosition(
        startingPosition: StandardPosition,
        rawMoves: List<RawMove>,
    ) = addVariation(
        selectedItem = null,
        rawMoves = rawMoves,
        variationStartPosition = startingPosition,
    )

    /**
     * After this, the next addMove starts from the beginning of the main line.
     */
    override fun setNoSelectedItem() {
        selectedItem = null
    }

    override fun setSelectedItem(selectedItem: CommentedStandardRawMoveMutable, newPos: StandardPosition) {
        this.selectedItem = selectedItem
    }

    /**
     * Intended to set the history that comes from PGN
     */
    fun setInitialHistory(initialHistory: PgnMovesList, selectedItem: CommentedStandardRawMoveMutable?) {
        // The tree is emptied and refilled in place, so the list exposed as moves keeps its
        // identity. The given selectedItem must belong to the new tree, or later adds throw
        // "selected move not found in tree history".
        _moves.clear()
        _moves.commentBeforeFistMove = initialHistory.commentBeforeFistMove
        _moves.addAll(initialHistory)
        this.selectedItem = selectedItem
        propertyChangeRegistry.c(this, CBBR.movesNotationHistory)
    }

    /**
     * Both overloads pass initialValue twice, together with observableDelegate, the receiver and
     * the property id. selectedItem uses this overload.
     */
    fun <T> b_2.observable(initialValue: T, propertyId: Int): qb.c_2<Any?, T> =
        a_2(initialValue, initialValue, observableDelegate, this, propertyId)

    fun <T> b_2.observable(
        initialValue: T,
        propertyId: Int,
        afterChangeCallback: o<KProperty<*>, T, T, Unit>,
    ): qb.c_2<Any?, T> =
        s2.b_2(initialValue, initialValue, observableDelegate, this, propertyId, afterChangeCallback)

    /**
     * Both callback methods forward to observableDelegate, which wraps the same registry used for
     * the notation-change calls.
     */
    override fun addOnPropertyChangedCallback(callback: androidx.databinding.a_2) {
        observableDelegate.addOnPropertyChangedCallback(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: androidx.databinding.a_2) {
        observableDelegate.removeOnPropertyChangedCallback(callback)
    }
}
