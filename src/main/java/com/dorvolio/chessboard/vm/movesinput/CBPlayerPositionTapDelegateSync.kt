/*
 * Turns board taps and drag updates into piece selection, promotion choice, applied moves or
 * queued premoves, all synchronously. Each callback first pulls the view-model state and
 * collaborators from providers and does nothing if any of them is null. duringDrag computes and
 * caches the available moves or premoves for the dragged square. onPositionTapped then resolves a
 * tap against that cache, or recomputes it when squareToRecalculate still holds a pending square.
 * The tap ends by selecting a piece, opening a promotion choice, applying a move through the moves
 * applier, or handing a premove to the premoves applier.
 */
package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.UserMove
import com.dorvolio.chessboard.fromSquare
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.variants.PromotionTargets
import com.dorvolio.chessboard.variants.fen
import com.dorvolio.chessboard.variants.ply
import com.dorvolio.chessboard.variants.standard.legalStandardMovesFrom
import com.dorvolio.chessboard.variants.standard.legalStandardPremovesFrom
import com.dorvolio.entities.PremoveType
import provider.LegalMovesProvider

/**
 * The primary constructor takes providers, so collaborators are looked up again on every callback
 * instead of being captured once.
 */
internal class CBPlayerPositionTapDelegateSync constructor(
    private val vmStateProv: LegalMovesProvider<out CBViewModelState<*>?>,
    private val movesApplierProv: LegalMovesProvider<CBMovesApplier?>,
    private val sideEnforcementProv: LegalMovesProvider<AbstractCBSideEnforcement?>,
    private val premovesApplierProv: LegalMovesProvider<CBPremovesApplier?>,
    private val illegalMovesListener: CBVMIllegalMovesListener,
) : CBPositionTapListener {

    /**
     * Wraps fixed instances in providers that always return them, for callers that already hold
     * the collaborators.
     */
    constructor(
        vmState: CBViewModelState<*>,
        movesApplier: CBMovesApplier,
        sideEnforcement: AbstractCBSideEnforcement,
        premovesApplier: CBPremovesApplier,
        illegalMovesListener: CBVMIllegalMovesListener,
    ) : this(
        vmStateProv = LegalMovesProvider { vmState },
        movesApplierProv = LegalMovesProvider { movesApplier },
        sideEnforcementProv = LegalMovesProvider { sideEnforcement },
        premovesApplierProv = LegalMovesProvider { premovesApplier },
        illegalMovesListener = illegalMovesListener,
    )

    // Square from which the available moves have to be recalculated on the next tap or drag
    private var squareToRecalculate: SquareToRecalculate = SquareToRecalculate.EMPTY

    /**
     * Gives legal moves for the piece on square in the real position, ignoring any queued
     * premoves.
     */
    private fun Position<*>.generateLegalMoves(square: Square, promotionTargets: PromotionTargets) = legalStandardMovesFrom(square, promotionTargets)

    /**
     * Premoves are generated on positionWithPremoves rather than position, which is the same board
     * used below to read piece colors.
     */
    private fun DisplayPosition.generatePremoves(square: Square, promotionTargets: PromotionTargets): Set<UserMove> {
        return positionWithPremoves.legalStandardPremovesFrom(square, promotionTargets)
    }

    /**
     * Returns null when the history is empty, and getHighlightedSquares receives that null
     * unchanged.
     */
    private fun Position<*>.lastMove(): RawMove? {
        return history.lastOrNull()?.move
    }

    /**
     * Only resets the drag data; cached available moves and squareToRecalculate are left as they
     * are.
     */
    override fun dragCanceled() {
        val vmState = vmStateProv.get() ?: return
        vmState.dragData = CBPieceDragDataNone
    }

    /**
     * Decides whether the dragged piece is being premoved, moved or ignored, and refuses the drag
     * when it has nowhere to go.
     */
    override fun duringDrag(dragData: CBPieceDragDataDuringDrag) {
        var updatedDragData: CBPieceDragData = dragData
        val vmState = vmStateProv.get() ?: return
        val sideEnforcement = sideEnforcementProv.get() ?: return

        val position = vmState.position
        val displayPosition = DisplayPosition(position, vmState.premoves, vmState.premoveType)

        val fromSquare = dragData.fromSquare
        // The color is read from the board with premoves applied, so it is null when that square
        // is empty there.
        val pieceColor = displayPosition.positionWithPremoves.board[fromSquare]?.color

        val sideToMove = position.sideToMove
        val premoveType = vmState.premoveType
        val promotionTargets = vmState.promotionTargets

        when {
            // dragging a piece to premove
            sideEnforcement.isDragInOpponentTurn(
                sideToMove = sideToMove,
                dragDuringOpponentsTurn = premoveType,
                pieceColor = pieceColor
            ) || sideEnforcement.isPremove(sideToMove, premoveType, pieceColor) -> {
                // Records the start square with isMove = false, so that a later tap recomputes
                // from it instead of trusting the cache.
                squareToRecalculate = SquareToRecalculate(
                    fromSquare = fromSquare,
                    isMove = false,
                    pieceColor = pieceColor
                )
                // The cache is tied to displayPosition.position, and onPositionTapped compares
                // this reference with its current position.
                vmState.availableMoves = AvailableMoves(
                    premoves = displayPosition.generatePremoves(dragData.fromSquare, promotionTargets),
                    positionForWhichMovesWereCalculated = displayPosition.position,
                    premovesColor = pieceColor,
                )
            }
            sideEnforcement.isAllowed(sideToMove, premoveType) -> {
                // A pending square from an earlier drag forces recomputation only when no premoves
                // are queued, and a null queue counts as none; either match also clears the
                // pending square.
                val shouldRecalculate = when {
                    fromSquare == squareToRecalculate.moveSquare -> {
                        squareToRecalculate = SquareToRecalculate.EMPTY
                        displayPosition.premoves?.isEmpty() ?: true
                    }
                    fromSquare == squareToRecalculate.premoveSquare -> {
                        squareToRecalculate = SquareToRecalculate.EMPTY
                        displayPosition.premoves?.isEmpty() ?: true
                    }
                    else -> false
                }

                // Moves are recomputed on the first update of a drag from a new square, because
                // dragData still holds the previous update, and not again for the same square
                // unless a recomputation is forced.
                if (shouldRecalculate || vmState.dragData !is CBPieceDragDataDuringDrag || (vmState.dragData as CBPieceDragDataDuringDrag).fromSquare != fromSquare) {
                    val legalMoves = position.generateLegalMoves(fromSquare, promotionTargets)
                    vmState.availableMoves = AvailableMoves(
                        moves = legalMoves,
                        positionForWhichMovesWereCalculated = position,
                    )
                    if (vmState.availableMoves.moves.isNotEmpty()) {
                        // The square is selected only at the start of a new drag; a forced
                        // recomputation for the square already being dragged leaves the selection
                        // as it is.
                        if ((vmState.dragData as? CBPieceDragDataDuringDrag)?.fromSquare != fromSquare &&
                            !shouldRecalculate
                        ) {
                            vmState.selectedSquareToMoveFrom = dragData.fromSquare
                        }
                    }
                }

                // This check reads whatever is cached, which may come from an earlier update when
                // nothing was recomputed above.
                if (vmState.availableMoves.moves.isEmpty() && vmState.availableMoves.premoves.isEmpty()) {
                    updatedDragData = CBPieceDragDataNone // 0 moves available - refuse to make drag
                }
            }
            else -> {
                // When the side is not allowed, the drag data and highlights stay untouched.
                return
            }
        }

        vmState.dragData = updatedDragData
        // The drag appears in the highlights only when this side is not forbidden to move.
        vmState.highlightedSquares = if (sideEnforcement.checkMove(sideToMove, premoveType) != EnforcementResult.FORBIDDEN) {
            position.lastMove().getHighlightedSquares(updatedDragData)
        } else {
            position.lastMove().getHighlightedSquares()
        }
    }

    /**
     * Treats the tapped square either as a target for the cached selection or as a new piece to
     * select.
     */
    override fun onPositionTapped(square: Square) {
        val vmState = vmStateProv.get() ?: return
        val movesApplier = movesApplierProv.get() ?: return
        val sideEnforcement = sideEnforcementProv.get() ?: return
        val premovesApplier = premovesApplierProv.get() ?: return

        val position = vmState.position
        val sideToMove = position.sideToMove
        val premoveType = vmState.premoveType
        val promotionTargets = vmState.promotionTargets
        val currentPremoves = vmState.premoves
        val displayPosition = DisplayPosition(position, currentPremoves, premoveType)

        // For a forbidden side a tap only clears a pending drag; nothing else changes.
        if (sideEnforcement.forbiddenSide(sideToMove, premoveType)) {
            if (squareToRecalculate.square != null) {
                vmState.dragData = CBPieceDragDataNone
                squareToRecalculate = SquareToRecalculate.EMPTY
            }
            return
        }

        val moves: List<UserMove> = when (val moveSquare = squareToRecalculate.moveSquare) {
            null -> {
                with(vmState.availableMoves) {
                    // This compares identity, not equality: when the position object has changed
                    // since the cache was built, cached premoves that are legal in the new
                    // position are used as moves.
                    if (positionForWhichMovesWereCalculated === position) {
                        this.moves.filter { it.toSquare == square }
                    } else {
                        this.premoves.filter { it.toSquare == square }.filter { position.isMoveLegal(it.rawMove) }
                    }
                }
            }
            else -> {
                // Cleared here before the premove lookup below, which reads squareToRecalculate
                // again.
                squareToRecalculate = SquareToRecalculate.EMPTY
                // Only PARTIAL may leave a pending move square; any other type is treated as a
                // broken invariant.
                when (premoveType) {
                    PremoveType.PARTIAL -> {
                        position.generateLegalMoves(moveSquare, promotionTargets).filter { it.toSquare == square }
                    }
                    else -> throw AssertionError("recalculationOfAvailableMovesNeededFromSquare was not null with dragDuringOpponentsTurn==DISABLED. DuringDrag should never set this field if drag is disabled")
                }
            }
        }

        val selectedPieceColor = displayPosition.positionWithPremoves.board[square]?.color
        val (premoves, premovesColor) = when (val tappedRealSquare = squareToRecalculate.premoveSquare) {
            null -> with(vmState.availableMoves) {
                // A cached premove counts when enforcement treats the piece on its start square as
                // a premove, or when the tapped square is not held by the side to move.
                this.premoves.filter {
                    it.toSquare == square &&
                        (sideEnforcement.isPremove(sideToMove, premoveType, displayPosition.positionWithPremoves.board[it.rawMove.fromSquare()]?.color) || sideToMove != selectedPieceColor)
                } to this.premovesColor
            }
            else -> {
                val tappedPieceColor = squareToRecalculate.pieceColor
                squareToRecalculate = SquareToRecalculate.EMPTY
                when (premoveType) {
                    PremoveType.PARTIAL, PremoveType.SINGLE, PremoveType.MULTI -> {
                        // Premoves are regenerated from the pending square, using the piece color
                        // recorded when the drag started.
                        displayPosition.generatePremoves(
                            tappedRealSquare,
                            promotionTargets
                        ).filter { it.toSquare == square } to tappedPieceColor
                    }
                    else -> throw AssertionError("recalculationOfAvailableMovesNeededFromSquare was not null with dragDuringOpponentsTurn==DISABLED. DuringDrag should never set this field if drag is disabled")
                }
            }
        }

        val equalsColor = sideEnforcement.equalsColor(selectedPieceColor)
        // True when the tapped square holds a piece of the enforced color and this side is not
        // forbidden; it decides both the highlighting and the re-selection below.
        val enableBlackHighlightingOnMoveFinishing = sideEnforcement.checkMove(sideToMove, premoveType) != EnforcementResult.FORBIDDEN && equalsColor

        // A tap counts as a premove only when the tapped piece qualifies as a premove and no real
        // move lands on that square.
        val isPremove = sideEnforcement.isPremove(sideToMove, premoveType, selectedPieceColor) && moves.isEmpty()

        vmState.highlightedSquares = if (enableBlackHighlightingOnMoveFinishing && selectedPieceColor != null) {
            position.lastMove().getHighlightedSquares(square)
        } else {
            position.lastMove().getHighlightedSquares()
        }

        // A drag that ends on a square with nothing reachable is reported as illegal.
        if (vmState.dragData is CBPieceDragDataDuringDrag) {
            if (moves.isEmpty() && premoves.isEmpty()) {
                illegalMovesListener.onIllegalMove()
                vmState.dragData = CBPieceDragDataNone
            }
        }

        when {
            // A premovable piece was tapped that is not a target, so it is selected for premoving.
            premoves.isEmpty() && isPremove -> {
                vmState.dragData = CBPieceDragDataNone
                vmState.availableMoves = AvailableMoves(
                    premoves = displayPosition.generatePremoves(square, promotionTargets),
                    premovesColor = selectedPieceColor,
                    positionForWhichMovesWereCalculated = displayPosition.position,
                )
            }
            // An own piece was tapped that is not a target, so it is selected; premoves are added
            // only for a PARTIAL tap on a piece not of the side to move.
            moves.isEmpty() && premoves.isEmpty() && enableBlackHighlightingOnMoveFinishing -> {
                vmState.dragData = CBPieceDragDataNone
                val tapIsPartialPremove = premoveType == PremoveType.PARTIAL && selectedPieceColor != position.sideToMove
                val movesForSquare = position.generateLegalMoves(square, promotionTargets)
                vmState.availableMoves = AvailableMoves(
                    moves = movesForSquare,
                    premoves = if (tapIsPartialPremove) {
                        displayPosition.generatePremoves(square, promotionTargets)
                    } else {
                        emptySet()
                    },
                    premovesColor = if (tapIsPartialPremove) {
                        selectedPieceColor
                    } else {
                        null
                    },
                    positionForWhichMovesWereCalculated = position,
                )
                if (!tapIsPartialPremove && movesForSquare.isNotEmpty()) {
                    vmState.selectedSquareToMoveFrom = square
                }
            }
            else -> {
                // A tap with nothing reachable drops the selection and also the whole premove
                // queue.
                if (moves.isEmpty() && premoves.isEmpty()) {
                    vmState.dragData = CBPieceDragDataNone
                    vmState.premoves = Premoves()
                    vmState.availableMoves = AvailableMoves.EMPTY
                    return
                }
                // Several premoves to one square are taken as promotion choices, so they open the
                // picker instead of being queued.
                if (premoves.size > 1 && premoves.first().rawMove is RawMovePromotion) {
                    premoves.map { it.rawMove as RawMovePromotion }.also {
                        vmState.dragData = CBPieceDragDataDuringPromo(it.first().fromSquare())
                        vmState.availableMoves = AvailableMoves(
                            premovesWithPromotion = it,
                            positionForWhichMovesWereCalculated = position,
                        )
                    }
                    return
                }
                val movesWithPromotion = when {
                    // Any list of more than one move is cast to RawMovePromotion; for example, a
                    // pawn reaching the last rank gives one move per promotion piece.
                    moves.size > 1 -> moves.map { it.rawMove as RawMovePromotion }
                        .also {
                            vmState.dragData = CBPieceDragDataDuringPromo(it.first().fromSquare())
                            vmState.availableMoves = AvailableMoves(
                                movesWithPromotion = it,
                                positionForWhichMovesWereCalculated = position,
                            )
                        }
                    else -> null
                }
                if (movesWithPromotion != null) return
                if (premoves.isEmpty()) {
                    when (moves.size) {
                        1 -> {
                            vmState.availableMoves = AvailableMoves.EMPTY
                            // Only ply and color are verified here; legality is not checked again.
                            movesApplier.applyMoveSync(
                                move = moves[0].rawMove,
                                moveVerification = MoveVerificationPlyAndColorNoLegality(
                                    ply = position.ply,
                                    color = position.sideToMove,
                                )
                            )
                        }
                        else -> throw IllegalStateException("Not supported state")
                    }
                } else {
                    // At most one move plus one alternative is supported.
                    if (premoves.size > 2) {
                        throw IllegalArgumentException("AN-4030 unexpected premoves $premoves fen: ${position.fen()}")
                    }
                    vmState.dragData = CBPieceDragFinishedByPremove
                    vmState.availableMoves = AvailableMoves.EMPTY
                    val firstPremove = premoves[0].rawMove
                    val secondPremove = premoves.getOrNull(1)?.rawMove
                    // When the premoves' color is now to move and at most one premove is queued,
                    // they are played at once as moves instead of being queued.
                    if (vmState.position.sideToMove == premovesColor && currentPremoves.moves.size <= 1) {
                        movesApplier.applyMoveSync(
                            move = firstPremove,
                            moveVerification = MoveVerificationPlyAndColor(
                                ply = position.ply,
                                color = premovesColor,
                            ),
                        )
                        // The alternative is applied with the same ply that was read before the
                        // first move.
                        secondPremove?.let {
                            movesApplier.applyMoveSync(
                                move = it,
                                moveVerification = MoveVerificationPlyAndColor(
                                    ply = position.ply,
                                    color = premovesColor,
                                ),
                            )
                        }
                    } else {
                        // Otherwise the premove is queued only when its color is known and
                        // premoves are enabled; if not, the tap only cleared the drag data and the
                        // cache.
                        if (premovesColor != null && premoveType.enabled) {
                            premovesApplier.applyPremove(
                                move = firstPremove,
                                alternativeMove = secondPremove,
                                color = premovesColor,
                            )
                        }
                    }
                }
            }
        }
    }
}
