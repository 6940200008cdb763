/*
 * Maps a piece's color and kind to a drawable resource and loads each resource from the context
 * only on its first request. Later calls return the same Drawable instance. Board pieces and
 * captured-piece icons use separate caches keyed by resource id, so the two sets never mix.
 * Because one instance is shared per resource, any change a caller makes to its bounds, alpha or
 * filter shows up everywhere that instance is drawn.
 */
package com.dorvolio.chesscoach.chessboard

import android.content.Context
import android.graphics.drawable.Drawable

import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chesscoach.R
import com.dorvolio.entities.Color

import java.util.LinkedHashMap

class PiecesDrawablesCached(
    private val context: Context,
) {

    /**
     * Keyed by resource id and filled lazily by drawableResourceCaptured, so it holds at most ten
     * entries: two colors times five capturable kinds.
     */
    private val piecesCacheCaptured = LinkedHashMap<Int, Drawable>()
    /**
     * Keyed by resource id and filled lazily by drawableResource, so it holds at most twelve
     * entries: two colors times six kinds.
     */
    private val piecesCache = LinkedHashMap<Int, Drawable>()

    fun drawableResource(piece: Piece): Drawable {

        val resId = when (piece.color) {
            Color.BLACK -> when (piece.kind) {
                PieceKind.QUEEN -> R.drawable.ic_black_queen
                PieceKind.PAWN -> R.drawable.ic_black_pawn
                PieceKind.KNIGHT -> R.drawable.ic_black_knight
                PieceKind.BISHOP -> R.drawable.ic_black_bishop
                PieceKind.ROOK -> R.drawable.ic_black_rook
                PieceKind.KING -> R.drawable.ic_black_king
            }
            Color.WHITE -> when (piece.kind) {
                PieceKind.QUEEN -> R.drawable.ic_white_queen
                PieceKind.PAWN -> R.drawable.ic_white_pawn
                PieceKind.KNIGHT -> R.drawable.ic_white_knight
                PieceKind.BISHOP -> R.drawable.ic_white_bishop
                PieceKind.ROOK -> R.drawable.ic_white_rook
                PieceKind.KING -> R.drawable.ic_white_king
            }
        }

        // getOrPut calls getDrawable only on a cache miss. The !! throws if the resource resolves
        // to null, so null is never stored.
        return piecesCache.getOrPut(resId) { context.getDrawable(resId)!! }
    }

    /**
     * Takes the color and kind separately instead of a Piece, and returns the smaller
     * captured-piece icons.
     */
    fun drawableResourceCaptured(color: Color, piece: PieceKind): Drawable {
        val resId = when (color) {
            Color.BLACK -> when (piece) {
                PieceKind.QUEEN -> R.drawable.ic_black_queen_captured
                PieceKind.PAWN -> R.drawable.ic_black_pawn_captured
                PieceKind.KNIGHT -> R.drawable.ic_black_knight_captured
                PieceKind.BISHOP -> R.drawable.ic_black_bishop_captured
                PieceKind.ROOK -> R.drawable.ic_black_rook_captured
                // A king throws IllegalStateException here, before any cache lookup takes place.
                PieceKind.KING -> error("King can not be captured")
            }
            Color.WHITE -> when (piece) {
                PieceKind.QUEEN -> R.drawable.ic_white_queen_captured
                PieceKind.PAWN -> R.drawable.ic_white_pawn_captured
                PieceKind.KNIGHT -> R.drawable.ic_white_knight_captured
                PieceKind.BISHOP -> R.drawable.ic_white_bishop_captured
                PieceKind.ROOK -> R.drawable.ic_white_rook_captured
                PieceKind.KING -> error("King can not be captured")
            }
        }
        // Same lookup-then-load path as drawableResource, but it uses the captured cache, so the
        // same id never collides with a board-piece entry.
        return piecesCacheCaptured.getOrPut(resId) { context.getDrawable(resId)!! }
    }
}
