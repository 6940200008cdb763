/*
 * Generates chess moves on 64-bit bitboards in three forms: full legal move lists, legal moves
 * from one square, and premoves that ignore occupancy and legality. Each generator walks a piece
 * bitboard by repeatedly clearing its lowest set bit. It builds a target mask from precomputed
 * tables, or from getRayAttacks for sliders. Each target then goes through isMoveLegal, which
 * rebuilds the occupancy after the move and looks outward from the king for attackers. Castling is
 * gated by getCastlingData plus empty-square and attacked-square tests, and pawn pushes, captures,
 * en passant and promotions all go through pawnMoves.
 */
package com.dorvolio.chessboard.variants.standard.bitboard

import com.dorvolio.chessboard.BoardRank
import com.dorvolio.chessboard.CastlingType
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.RawMoveEnPassant
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.pawnEnPassantRank
import com.dorvolio.chessboard.variants.PromotionTargets
import com.dorvolio.entities.Color

/**
 * True when toSquare lies on the far rank for sideToMove (rank 8 for white, rank 1 for black); it
 * does not look at which piece moves, so the callers here use it only for pawn targets.
 */
fun isPromoMove(sideToMove: Color, toSquare: Square): Boolean {
    return when (sideToMove) {
        Color.WHITE -> toSquare.rank == BoardRank.R8
        Color.BLACK -> toSquare.rank == BoardRank.R1
    }
}

/**
 * Yields each castling move of color that getCastlingData offers, but only when every square in
 * emptySquaresBitboard is empty and verifyCheckFreeSquares finds none of the check-free squares
 * attacked. A non-null toSquare keeps only the castling whose king lands on it.
 */
private fun BoardState.castlingMoves(color: Color, toSquare: Square?) = sequence {
    CastlingType.cachedValues.forEach { castlingType ->
        // check move validity
        val castlingData = getCastlingData(color, castlingType) ?: return@forEach
        if (toSquare != null && toSquare != castlingData.move.kingTo) return@forEach

        // check if squares between king's castled square and pre-castling square are occupied
        if (occupiedSquaresMask and castlingData.emptySquaresBitboard != 0UL) return@forEach

        // check if intermediate squares are checked-free
        val legalMove = verifyCheckFreeSquares(this@castlingMoves, castlingData)
        if (legalMove) yield(castlingData.move)
    }
}

/**
 * Returns false as soon as any enemy piece attacks a square in data.checkFreeSquaresBitboard, and
 * true otherwise. The enemy is the opponent of state.sideToMove. For each piece type, the attacks
 * are projected from the enemy piece's square and intersected with the check-free squares.
 */
private fun verifyCheckFreeSquares(state: BoardState, data: CastlingData): Boolean {
    val checkFreeSquaresBitboard = data.checkFreeSquaresBitboard

    val enemyQueens = state[state.sideToMove.other(), PieceKind.QUEEN]
    // With the castling pieces on the board, xor clears their bits, so neither the king nor the
    // rook shields a square behind it from a slider's ray.
    val occupiedWithoutCastlingPieces = state.occupiedSquaresMask xor data.castlingPiecesMask

    // check bishop and queen moves - are there enemy bishops or queens covering these squares?
    val enemyBishopsAndQueens =
        enemyQueens or state[state.sideToMove.other(), PieceKind.BISHOP]

    var enemyBishopsAndQueensBitset = enemyBishopsAndQueens
    // Visits each enemy bishop and queen once: x and (x - 1) clears the lowest set bit (e.g.
    // 0b1100 becomes 0b1000), so the loop ends after one pass per piece.
    while (enemyBishopsAndQueensBitset != 0UL) {
        val index = enemyBishopsAndQueensBitset.bitScanForward()
        val moves = getBishopMoves(index, occupiedWithoutCastlingPieces)
        if (moves and checkFreeSquaresBitboard != 0UL) return false

        enemyBishopsAndQueensBitset = enemyBishopsAndQueensBitset and (enemyBishopsAndQueensBitset - 1UL)
    }

    // check rook moves - are there enemy rooks or queens covering these squares?
    val enemyRooksAndQueens = enemyQueens or state[state.sideToMove.other(), PieceKind.ROOK]

    var enemyRooksAndQueensBitset = enemyRooksAndQueens
    // Queens are taken again here because their straight lines are not covered by the diagonal
    // pass above.
    while (enemyRooksAndQueensBitset != 0UL) {
        val index = enemyRooksAndQueensBitset.bitScanForward()
        val moves = getRookMoves(index, occupiedWithoutCastlingPieces)
        if (moves and checkFreeSquaresBitboard != 0UL) return false

        enemyRooksAndQueensBitset = enemyRooksAndQueensBitset and (enemyRooksAndQueensBitset - 1UL)
    }

    // check knight moves - are there enemy knights covering these squares?
    val enemyKnights = state[state.sideToMove.other(), PieceKind.KNIGHT]

    var enemyKnightsBitset = enemyKnights
    while (enemyKnightsBitset != 0UL) {
        val index = enemyKnightsBitset.bitScanForward()
        // Knight attacks do not depend on occupancy, so the precomputed table entry is used as is.
        val moves = knightMoves[index]
        if (moves and checkFreeSquaresBitboard != 0UL) return false

        enemyKnightsBitset = enemyKnightsBitset and (enemyKnightsBitset - 1UL)
    }

    // check pawn moves - are there enemy pawns covering these squares?
    val enemyPawns = state[state.sideToMove.other(), PieceKind.PAWN]
    val enemyKingColor = state.sideToMove.other()
    // A pawn table of the pawn's own color gives the squares that pawn hits, so enemy white pawns
    // use whitePawnAttacks and enemy black pawns use blackPawnAttacks.
    val enemyKingsAttacks = when (enemyKingColor) {
        Color.WHITE -> whitePawnAttacks
        Color.BLACK -> blackPawnAttacks
    }

    var enemyPawnsBitset = enemyPawns
    while (enemyPawnsBitset != 0UL) {
        val index = enemyPawnsBitset.bitScanForward()

        val moves = enemyKingsAttacks[index]
        if (moves and checkFreeSquaresBitboard != 0UL) return false

        enemyPawnsBitset = enemyPawnsBitset and (enemyPawnsBitset - 1UL)
    }

    // check king moves - are there enemy kings covering these squares?
    val enemyKings = state[state.sideToMove.other(), PieceKind.KING]

    var enemyKingsBitset = enemyKings
    while (enemyKingsBitset != 0UL) {
        val index = enemyKingsBitset.bitScanForward()
        // Squares next to the enemy king count as attacked, so castling into or through them is
        // refused.
        val moves = kingMoves[index]
        if (moves and checkFreeSquaresBitboard != 0UL) return false

        enemyKingsBitset = enemyKingsBitset and (enemyKingsBitset - 1UL)
    }

    return true
}

/**
 * Yields every legal move for sideToMove lazily, in this order: queens, rooks, bishops, knights,
 * kings (with castling), then pawns. Each piece's targets exclude squares held by the mover's own
 * pieces, so captures of enemy pieces stay in; legality is then checked per target inside moves.
 */
fun BoardState.legalMoves() = sequence {
    // Complement of the mover's pieces: the empty squares plus the enemy-occupied ones.
    val occupiedSquaresMaskInvert = get(sideToMove).inv()

    ////// queens
    val queenBitset = get(sideToMove, PieceKind.QUEEN)
    var queenBitsetCopy = queenBitset
    while (queenBitsetCopy != 0UL) {
        val index = queenBitsetCopy.bitScanForward()
        // Masking with the complement removes any own-piece squares the rays reach while keeping
        // enemy-occupied squares as captures.
        val queenMoves = getQueenMoves(index) and occupiedSquaresMaskInvert
        yieldAll(legalMoves(index, queenMoves))

        queenBitsetCopy = queenBitsetCopy and (queenBitsetCopy - 1UL)
    }

    ////// rooks
    val rookBitset = get(sideToMove, PieceKind.ROOK)
    var rookBitsetCopy = rookBitset
    while (rookBitsetCopy != 0UL) {
        val index = rookBitsetCopy.bitScanForward()

        val rookMoves = getRookMoves(index) and occupiedSquaresMaskInvert
        yieldAll(legalMoves(index, rookMoves))

        rookBitsetCopy = rookBitsetCopy and (rookBitsetCopy - 1UL)
    }

    ////// bishops
    val bishopBitset = get(sideToMove, PieceKind.BISHOP)
    var bishopBitsetCopy = bishopBitset
    while (bishopBitsetCopy != 0UL) {
        val index = bishopBitsetCopy.bitScanForward()

        val bishopMoves = getBishopMoves(index) and occupiedSquaresMaskInvert
        yieldAll(legalMoves(index, bishopMoves))

        bishopBitsetCopy = bishopBitsetCopy and (bishopBitsetCopy - 1UL)
    }

    ////// knights
    val knightsBitset = get(sideToMove, PieceKind.KNIGHT)
    var knightsBitsetCopy = knightsBitset
    while (knightsBitsetCopy != 0UL) {
        val index = knightsBitsetCopy.bitScanForward()

        val knightMoves = knightMoves[index] and occupiedSquaresMaskInvert
        yieldAll(legalMoves(index, knightMoves))

        knightsBitsetCopy = knightsBitsetCopy and (knightsBitsetCopy - 1UL)
    }

    ////// kings
    val kingBitset = get(sideToMove, PieceKind.KING)
    var kingBitsetCopy = kingBitset
    // Castling is yielded inside this loop, so it is offered once per king and not at all when the
    // side has no king.
    while (kingBitsetCopy != 0UL) {
        val index = kingBitsetCopy.bitScanForward()

        val kingMoves = kingMoves[index] and occupiedSquaresMaskInvert
        yieldAll(legalMoves(index, kingMoves))

        // check regular king moves and castling
        yieldAll(castlingMoves(sideToMove, null))

        kingBitsetCopy = kingBitsetCopy and (kingBitsetCopy - 1UL)
    }

    ////// pawns
    val pawnsBitset = get(sideToMove, PieceKind.PAWN)
    var pawnsBitsetCopy = pawnsBitset
    while (pawnsBitsetCopy != 0UL) {
        val index = pawnsBitsetCopy.bitScanForward()

        // Pawns build their own push and capture masks, so the own-piece complement is not applied
        // here; null means no destination filter.
        yieldAll(pawnMoves(index, null))

        pawnsBitsetCopy = pawnsBitsetCopy and (pawnsBitsetCopy - 1UL)
    }
}

/**
 * Keeps only targets accepted by isMoveLegal; premoves uses the same moves helper with the check
 * skipped.
 */
private fun BoardState.legalMoves(fromSquareIndex: Int, toSquaresBitboard: ULong): Sequence<RawMove> {
    return moves(fromSquareIndex, toSquaresBitboard, skipLegalityCheck = false)
}

/**
 * Legal moves of the side-to-move piece on square, optionally narrowed to one destination. An
 * empty square or an opponent's piece gives an empty sequence, and so does a destination held by
 * another own piece, unless the moving piece is a king.
 */
fun BoardState.legalMovesFrom(square: Square, toSquare: Square?): Sequence<RawMove> {
    val fromIndex = squareIndex(square.file, square.rank)

    val isOccupiedBySideToMove = get(sideToMove).isBitSet(fromIndex)
    if (!isOccupiedBySideToMove) return emptySequence() // check only side to move legal moves

    val pieceToMove = pieces[fromIndex]?.kind
    var mask = get(sideToMove).inv()

    // With a destination, the mask shrinks to that single bit, so for a piece on e2 with toSquare
    // e4 only e4 stays. If the destination holds an own piece, a king keeps a zero mask: no
    // ordinary king move comes out, and only a castling whose kingTo equals toSquare can be
    // yielded.
    if (toSquare != null) {
        mask = if (mask.contains(toSquare)) {
            // destination square is not filled by side to move piece - allow only this square
            0UL.plus(toSquare)
        } else {
            // destination square is filled by side to move piece - only castling may lead there
            if (pieceToMove == PieceKind.KING) {
                0UL
            } else {
                return emptySequence()
            }
        }
    }

    // moves of the piece to the squares allowed by the mask
    return when (pieceToMove) {
        null -> emptySequence()
        PieceKind.QUEEN -> {
            val queenMoves = getQueenMoves(fromIndex) and mask
            legalMoves(fromIndex, queenMoves)
        }

        PieceKind.ROOK -> {
            val rookMoves = getRookMoves(fromIndex) and mask
            legalMoves(fromIndex, rookMoves)
        }

        PieceKind.BISHOP -> {
            val bishopMoves = getBishopMoves(fromIndex) and mask
            legalMoves(fromIndex, bishopMoves)
        }

        PieceKind.KNIGHT -> {
            val knightMoves = knightMoves[fromIndex] and mask
            legalMoves(fromIndex, knightMoves)
        }

        PieceKind.KING -> {
            val kingMoves = kingMoves[fromIndex] and mask
            sequence {
                yieldAll(legalMoves(fromIndex, kingMoves))
                yieldAll(castlingMoves(sideToMove, toSquare))
            }
        }

        // Pawn targets come from pawnMoves' own masks, so the destination is passed as an index
        // filter instead of going through mask.
        PieceKind.PAWN -> pawnMoves(fromIndex, toSquare?.index())
    }
}

/**
 * Moves that a piece of either color could be premoved to, whoever is to move. Occupancy is
 * ignored: sliders get full lines to the board edge because 0UL is passed as occupancy, own-piece
 * squares are not removed, and no legality check runs.
 */
fun BoardState.legalPremovesFrom(square: Square): Sequence<RawMove> {
    val fromIndex = squareIndex(square.file, square.rank)

    val isOccupiedByWhite = get(Color.WHITE).isBitSet(fromIndex)
    val pieceColor = if (isOccupiedByWhite) {
        Color.WHITE
    } else {
        val isOccupiedByBlack = get(Color.BLACK).isBitSet(fromIndex)
        if (isOccupiedByBlack) Color.BLACK
        else return emptySequence()
    }

    val pieceToMove = pieces[fromIndex]?.kind

    return when (pieceToMove) {
        null -> emptySequence()

        PieceKind.QUEEN -> {
            val queenMoves = getQueenMoves(fromIndex, 0UL)
            premoves(fromIndex, queenMoves)
        }

        PieceKind.ROOK -> {
            val rookMoves = getRookMoves(fromIndex, 0UL)
            premoves(fromIndex, rookMoves)
        }

        PieceKind.BISHOP -> {
            val bishopMoves = getBishopMoves(fromIndex, 0UL)
            premoves(fromIndex, bishopMoves)
        }

        PieceKind.KNIGHT -> {
            val knightMoves = knightMoves[fromIndex]
            premoves(fromIndex, knightMoves)
        }

        PieceKind.KING -> {
            val kingMoves = kingMoves[fromIndex]
            sequence {
                yieldAll(premoves(fromIndex, kingMoves))
                // Every castling that getCastlingData returns for the piece's color is offered,
                // without the empty-square and attack tests that castlingMoves applies.
                CastlingType.cachedValues.forEach { castlingType ->
                    // check move validity
                    val castlingMove = getCastlingData(pieceColor, castlingType) ?: return@forEach
                    yield(castlingMove.move)
                }
            }
        }

        PieceKind.PAWN -> sequence {
            // check regular pawn moves and attacks
            val square = square(fromIndex)
            // Pushes and diagonal attack squares are merged whatever stands on them.
            val movesList = when (pieceColor) {
                Color.WHITE -> whitePawnMoves[fromIndex] or whitePawnAttacks[fromIndex]
                Color.BLACK -> blackPawnMoves[fromIndex] or blackPawnAttacks[fromIndex]
            }

            var movesListCopy = movesList
            while (movesListCopy != 0UL) {
                val index = movesListCopy.bitScanForward()
                val toSquare = square(index)

                if (isPromoMove(pieceColor, toSquare)) {
                    yieldAll(promoMoves(square, toSquare))
                } else {
                    // a diagonal premove from the en-passant rank may also be an en-passant capture
                    if (square.file != toSquare.file && square.rank == pawnEnPassantRank(pieceColor)) {
                        yield(RawMoveEnPassant(square, toSquare))
                    }
                    // The plain move is yielded as well, so a diagonal from that rank gives two
                    // candidates, with the en passant one first.
                    yield(RawMoveMove(square, toSquare))
                }

                movesListCopy = movesListCopy and (movesListCopy - 1UL)
            }
        }
    }
}

/**
 * Turns each set bit of toSquaresBitboard into a RawMoveMove from fromSquareIndex; unless
 * skipLegalityCheck is true, a target is kept only when isMoveLegal accepts it. It never yields en
 * passant or promotion moves, which is why pawns go through pawnMoves instead.
 */
private fun BoardState.moves(
    fromSquareIndex: Int,
    toSquaresBitboard: ULong,
    skipLegalityCheck: Boolean = false
) = sequence {
    var toSquaresBitboardCopy = toSquaresBitboard
    while (toSquaresBitboardCopy != 0UL) {
        val index = toSquaresBitboardCopy.bitScanForward()

        if (skipLegalityCheck || isMoveLegal(fromSquareIndex, index)) {
            yield(RawMoveMove(square(fromSquareIndex), square(index)))
        }

        toSquaresBitboardCopy = toSquaresBitboardCopy and (toSquaresBitboardCopy - 1UL)
    }
}

/**
 * A null filter accepts every square; otherwise only the one matching index passes.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun satisfiesToSquareFilter(toSquareFilter: Int?, squareIndex: Int): Boolean {
    return toSquareFilter == null || toSquareFilter == squareIndex
}

/**
 * Yields the legal moves of the pawn on fromSquareIndex for sideToMove, pushes first and captures
 * second. Because of &&, the cheap filter test runs before the costlier isMoveLegal. A target on
 * the last rank expands into one move per standard promotion kind.
 */
private fun BoardState.pawnMoves(fromSquareIndex: Int, toSquareFilter: Int?) = sequence {
    // check regular pawn moves
    val square = square(fromSquareIndex)
    var movesBitset = getPawnMoves(fromSquareIndex)
    while (movesBitset != 0UL) {
        val index = movesBitset.bitScanForward()

        if (satisfiesToSquareFilter(toSquareFilter, index) && isMoveLegal(fromSquareIndex, index)) {
            val toSquare = square(index)
            if (!isPromoMove(sideToMove, toSquare)) {
                yield(RawMoveMove(square, toSquare))
            } else {
                yieldAll(promoMoves(square, toSquare))
            }
        }

        movesBitset = movesBitset and (movesBitset - 1UL)
    }

    // check pawn captures
    movesBitset = getPawnCaptures(fromSquareIndex)
    while (movesBitset != 0UL) {
        val index = movesBitset.bitScanForward()

        if (satisfiesToSquareFilter(toSquareFilter, index) && isMoveLegal(fromSquareIndex, index)) {
            val toSquare = square(index)

            // check en-passant
            if (enPassantSquareIndex != null && index == enPassantSquareIndex) {
                yield(RawMoveEnPassant(square, toSquare))
            } else if (!isPromoMove(sideToMove, toSquare)) {
                yield(RawMoveMove(square, toSquare))
            } else {
                yieldAll(promoMoves(square, toSquare))
            }
        }

        movesBitset = movesBitset and (movesBitset - 1UL)
    }
}

/**
 * Same walk over the targets as the legalMoves helper, but every target is yielded.
 */
private fun BoardState.premoves(fromSquareIndex: Int, toSquaresBitboard: ULong): Sequence<RawMove> {
    return moves(fromSquareIndex, toSquaresBitboard, skipLegalityCheck = true)
}

/**
 * Push targets for a pawn of sideToMove on squareIndex, kept only where the squares are empty,
 * because pushes cannot capture.
 */
fun BoardState.getPawnMoves(squareIndex: Int): ULong {
    // check regular pawn moves
    val pawnMoves = when (sideToMove) {
        Color.WHITE -> whitePawnMoves
        Color.BLACK -> blackPawnMoves
    }

    // A local copy, so widening it for the double-push test leaves the board's own mask unchanged.
    var occupiedSquaresMask = occupiedSquaresMask

    // if pawn is on initial rank, check if there is any piece to block double move
    if (sideToMove == Color.WHITE && rankIndex(squareIndex) == BoardRank.R2.ordinal) {
        val rank3Occupied = ranks[BoardRank.R3.ordinal] and occupiedSquaresMask
        occupiedSquaresMask = occupiedSquaresMask or (rank3Occupied shl 8)
    } else if (sideToMove == Color.BLACK && rankIndex(squareIndex) == BoardRank.R7.ordinal) {
        val rank6Occupied = ranks[BoardRank.R6.ordinal] and occupiedSquaresMask
        occupiedSquaresMask = occupiedSquaresMask or (rank6Occupied shr 8)
    }

    return pawnMoves[squareIndex] and occupiedSquaresMask.inv() // leave only empty fields
}

/**
 * Diagonal targets for a pawn of sideToMove on squareIndex: the attack squares holding enemy
 * pieces, plus the en passant square when one is set, since that square itself is empty.
 */
fun BoardState.getPawnCaptures(squareIndex: Int): ULong {
    // pawn attacks of the side to move
    val pawnMoves = when (sideToMove) {
        Color.WHITE -> whitePawnAttacks
        Color.BLACK -> blackPawnAttacks
    }

    val occupiedOpponentSquaresMask = get(sideToMove.other())

    // check for en-passant possible squares
    val masksToFilter =
        enPassantSquareIndex?.let { occupiedOpponentSquaresMask.plus(it) } ?: occupiedOpponentSquaresMask

    // leave only possible attacks and en-passant
    return pawnMoves[squareIndex] and masksToFilter
}

/**
 * Decides whether moving from fromSquareIndex to toSquareIndex leaves sideToMove's king
 * unattacked. It builds the occupancy after the move, then looks outward from the king's square
 * (the new square if the king itself moves) for each enemy piece type. Any enemy piece on the
 * target square is ignored, because the move captures it.
 */
private fun BoardState.isMoveLegal(fromSquareIndex: Int, toSquareIndex: Int): Boolean {
    val color = sideToMove

    val king = get(color, PieceKind.KING)
    // Without exactly one king there is no single square to test, so every move passes.
    if (king.countOneBits() != 1) return true

    val kingIndex = king.bitScanForward().let {
        // if move is made by king - determine new king's index
        if (it == fromSquareIndex) toSquareIndex else it
    }

    // en-passant mask to remove captured pawn from occupied squares bitmask
    val enPassantMask = enPassantSquareIndex?.let { enPassantIndex ->
        when {
            // Only a pawn landing on the en passant square captures en passant, and the taken pawn
            // sits one rank behind the target: 8 indices lower for white, 8 higher for black. For
            // example, with a white king on a5, a white pawn on e5 taking on d6, a black pawn on
            // d5 and a black rook on h5, clearing e5 and d5 opens the rank, so the rook test below
            // rejects the move.
            pieces[fromSquareIndex]?.kind == PieceKind.PAWN && toSquareIndex == enPassantIndex -> {
                // current side's pawn is moving to en-passant index
                val capturedPawnIndex = when (color) {
                    Color.WHITE -> enPassantIndex - 8
                    Color.BLACK -> enPassantIndex + 8
                }
                0UL.plus(capturedPawnIndex)
            }

            else -> 0UL
        }
    } ?: 0UL

    // remove sources of the move and add the target square as occupied, do not count enemy piece on target
    val occupiedSquaresMaskFuture =
        (occupiedSquaresMask.minus(fromSquareIndex) xor enPassantMask).plus(toSquareIndex)

    // check queen and bishop moves - are there enemy bishops or queens covering current king?
    val enemyQueens = get(color.other(), PieceKind.QUEEN)
    // minus(toSquareIndex) drops an enemy piece captured on the target. The target square stays in
    // the occupancy because the moving piece now stands there, so it still blocks rays.
    val enemyBishopsAndQueens =
        (enemyQueens or get(color.other(), PieceKind.BISHOP)).minus(toSquareIndex)

    if (enemyBishopsAndQueens != 0UL) {
        // Attacks are traced backwards: a bishop ray cast from the king's square through the
        // post-move occupancy meets any diagonal attacker that could reach the king.
        val movesFromCurrentKingSquare = getBishopMoves(kingIndex, occupiedSquaresMaskFuture)
        if (enemyBishopsAndQueens and movesFromCurrentKingSquare != 0UL) return false
    } // else no enemy bishops or queens

    // check rook and queen moves - are there enemy rooks or queens covering current king?
    val enemyRooksAndQueens =
        (get(color.other(), PieceKind.ROOK) or enemyQueens).minus(toSquareIndex)

    if (enemyRooksAndQueens != 0UL) {
        val movesFromCurrentKingSquare = getRookMoves(kingIndex, occupiedSquaresMaskFuture)
        if (enemyRooksAndQueens and movesFromCurrentKingSquare != 0UL) return false
    } // else no enemy rooks or queens

    // check knight moves - are there enemy knights covering current king?
    val enemyKnights = get(color.other(), PieceKind.KNIGHT).minus(toSquareIndex)
    // Knight and king attacks are symmetric, so the table entry at the king's square lists the
    // squares from which such a piece would attack it.
    if (enemyKnights != 0UL) {
        val enemyKnightsAttacks = knightMoves[kingIndex]
        if (enemyKnights and enemyKnightsAttacks != 0UL) return false
    } // else no enemy knights


    // check king moves - are there enemy kings covering current king?
    val enemyKing = get(color.other(), PieceKind.KING).minus(toSquareIndex)
    if (enemyKing != 0UL) {
        val enemyKingsAttacks = kingMoves[kingIndex]
        if (enemyKing and enemyKingsAttacks != 0UL) return false
    } // else no enemy kings

    // check pawn moves - are there enemy pawns covering current king?
    val enemyPawns =
        (enPassantMask xor get(color.other(), PieceKind.PAWN)).minus(toSquareIndex)
    // xor removes the pawn taken en passant. The mover's own pawn table is read at the king's
    // square, because the squares a white pawn there would attack are exactly the squares from
    // which black pawns attack it.
    if (enemyPawns != 0UL) {
        when (color) {
            Color.WHITE -> {
                val enemyPawnsAttacks = whitePawnAttacks[kingIndex]
                if (enemyPawns and enemyPawnsAttacks != 0UL) return false
            }

            Color.BLACK -> {
                val enemyPawnsAttacks = blackPawnAttacks[kingIndex]
                if (enemyPawns and enemyPawnsAttacks != 0UL) return false
            }
        }
    } // else no enemy pawns

    return true
}

/**
 * True when color's single king is attacked in the current position; it uses the same backward
 * tracing as isMoveLegal but simulates no move, and reports false unless there is exactly one
 * king.
 */
fun BoardState.isInCheck(color: Color = sideToMove): Boolean {
    val king: ULong? = get(color, PieceKind.KING).let { if (it.countOneBits() != 1) null else it }
    if (king == null) return false

    val kingIndex = king.bitScanForward()

    // check queen and bishop moves - are there enemy bishops or queens covering current king?
    val enemyQueens = get(color.other(), PieceKind.QUEEN)
    val enemyBishopsAndQueens = (enemyQueens or get(color.other(), PieceKind.BISHOP))
    if (enemyBishopsAndQueens != 0UL) {
        val movesFromCurrentKingSquare = getBishopMoves(kingIndex)
        if (enemyBishopsAndQueens and movesFromCurrentKingSquare != 0UL) return true
    } // else no enemy bishops or queens

    // check rook and queen moves - are there enemy rooks or queens covering current king?
    val enemyRooksAndQueens = (enemyQueens or get(color.other(), PieceKind.ROOK))
    if (enemyRooksAndQueens != 0UL) {
        val movesFromCurrentKingSquare = getRookMoves(kingIndex)
        if (enemyRooksAndQueens and movesFromCurrentKingSquare != 0UL) return true
    } // else no enemy rooks or queens

    // check knight moves - are there enemy knights covering current king?
    val enemyKnights = get(color.other(), PieceKind.KNIGHT)
    if (enemyKnights != 0UL) {
        val enemyKnightsAttacks = knightMoves[kingIndex]
        if (enemyKnights and enemyKnightsAttacks != 0UL) return true
    } // else no enemy knights

    // check pawn moves - are there enemy pawns covering current king?
    val enemyPawns = get(color.other(), PieceKind.PAWN)
    if (enemyPawns != 0UL) {
        when (color) {
            Color.WHITE -> {
                val enemyPawnsAttacks = whitePawnAttacks[kingIndex]
                if (enemyPawns and enemyPawnsAttacks != 0UL) return true
            }

            Color.BLACK -> {
                val enemyPawnsAttacks = blackPawnAttacks[kingIndex]
                if (enemyPawns and enemyPawnsAttacks != 0UL) return true
            }
        }
    } // else no enemy pawns

    return false
}

// bitset helpers
private fun getRayAttacks(
    attackMask: ULong,
    occupiedSquares: ULong,
    squareIndex: Int,
): ULong {
    // Sliding attacks along one full line (file, rank, diagonal or antidiagonal) through
    // squareIndex. On such a line, all squares on one side of the piece have lower indices, so the
    // nearest blocker below is the highest set bit under squareIndex and the nearest above is the
    // lowest set bit over it. bitsBetween then cuts the line to that span, and with no blockers at
    // all the whole line minus the piece's own square is returned.
    val withoutPieceSquare = attackMask.minus(squareIndex)
    val occupiedAlongRay = occupiedSquares and withoutPieceSquare
    if (occupiedAlongRay == 0UL) return withoutPieceSquare

    // Bits below squareIndex, e.g. squareIndex 3 gives 0b111; its complement selects the bits
    // above, which also covers squareIndex itself, already cleared from the ray.
    val lower = occupiedAlongRay and ((1UL shl squareIndex) - 1UL)
    // A missing blocker defaults to 0 below or 63 above, so that side of the span runs to the end
    // of the line: for a rook on d1 with a piece only on g1, the span goes from 0 to g1's index.
    val lsb = if (lower == 0UL) 0 else lower.bitScanReverse()
    val higher = occupiedAlongRay and (((1UL shl squareIndex) - 1UL).inv())
    val msb = if (higher == 0UL) 63 else higher.bitScanForward()
    val betweenMask = bitsBetween[lsb][msb]
    return withoutPieceSquare and betweenMask
}

/**
 * Queen moves are the union of rook and bishop moves from the same square and occupancy.
 */
fun getQueenMoves(squareIndex: Int, occupiedSquares: ULong): ULong {
    return getRookMoves(squareIndex, occupiedSquares) or getBishopMoves(squareIndex, occupiedSquares)
}

fun getBishopMoves(squareIndex: Int, occupiedSquares: ULong): ULong {
    val d1Moves = getRayAttacks(diagonals[diagonalIndex(squareIndex)], occupiedSquares, squareIndex)
    val d2Moves = getRayAttacks(antidiagonals[antidiagonalIndex(squareIndex)], occupiedSquares, squareIndex)
    return d1Moves or d2Moves
}

fun getRookMoves(squareIndex: Int, occupiedSquares: ULong): ULong {
    val fileMoves = getRayAttacks(files[fileIndex(squareIndex)], occupiedSquares, squareIndex)
    val rankMoves = getRayAttacks(ranks[rankIndex(squareIndex)], occupiedSquares, squareIndex)
    return fileMoves or rankMoves
}

/**
 * These overloads read the board's current occupancy, whereas the premove code calls the public
 * versions with 0UL.
 */
private fun BoardState.getQueenMoves(squareIndex: Int): ULong {
    return getQueenMoves(squareIndex, occupiedSquaresMask)
}

private fun BoardState.getBishopMoves(squareIndex: Int): ULong {
    return getBishopMoves(squareIndex, occupiedSquaresMask)
}

private fun BoardState.getRookMoves(squareIndex: Int): ULong {
    return getRookMoves(squareIndex, occupiedSquaresMask)
}

/**
 * One RawMovePromotion per kind in PromotionTargets.ALL_STANDARD.targets, in that list's order,
 * all sharing the same from and to squares.
 */
fun promoMoves(fromSquare: Square, toSquare: Square) = sequence {
    PromotionTargets.ALL_STANDARD.targets.forEach { kind ->
        yield(RawMovePromotion(fromSquare, toSquare, kind))
    }
}
