/*
 * Bundles every colour, font size and piece image that a board view needs into one immutable
 * value, and builds a default theme from this module's resources. getDefaultTheme reads each
 * colour through the context. It fills piecesGraphics by calling fallbackDrawable for every Piece
 * value, so the map holds one entry per enum constant. fallbackDrawable picks the bundled image
 * for a piece and wraps it in a MipmapDrawable.
 */
package com.dorvolio.chessboard.v2

import android.content.Context
import android.graphics.drawable.Drawable
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.shadow.view.color
import com.dorvolio.chessboard.shadow.view.drawable
import com.dorvolio.chessboard.view.R

data class ChessBoardTheme(
    val background: ChessBoardBackground,

    val darkSquareCoordinateColor: Int,
    val lightSquareCoordinateColor: Int,

    val moveHighlightColor: Int,
    val premoveHighlightColor: Int,
    val possibleMoveHighlightColor: Int,

    val dragHighlightColor: Int,
    val hintHighlightColor: Int,
    val hintArrowColor: Int,

    val coordinatesFontSizePx: Float?,

    val piecesGraphics: Map<Piece, Drawable>,
    val arePiecesUpsideDown: Boolean,
    val analysisChessboardBackgroundOverlay: Int
) {

    companion object {

        /**
         * The context must resolve this module's colour and dimen resources. The default
         * background pairs a dark and a light square colour, and pieces are drawn upright. The
         * font size comes from getDimension, which returns pixels, so this nullable field is
         * always set here.
         */
        fun getDefaultTheme(context: Context): ChessBoardTheme {
            return ChessBoardTheme(
                background = ChessBoardBackground.DarkAndLightSquares(
                    context.color(R.color.chessboard_fallback_black_square_bg),
                    context.color(R.color.chessboard_fallback_white_square_bg)
                ),
                darkSquareCoordinateColor = context.color(R.color.coordinate_green_default_dark),
                lightSquareCoordinateColor = context.color(R.color.coordinate_green_default_light),
                moveHighlightColor = context.color(R.color.highlight_green_default),
                premoveHighlightColor = context.color(R.color.highlight_red_default),
                possibleMoveHighlightColor = context.color(R.color.possible_move_highlight),
                dragHighlightColor = context.color(R.color.move_to_indicator_color),
                hintHighlightColor = context.color(R.color.highlight_hint_default),
                hintArrowColor = context.color(R.color.move_hint_arrow),
                coordinatesFontSizePx = context.resources.getDimension(R.dimen.chessboard_coordinates_font_size),
                piecesGraphics = Piece.values().associateWith { it.fallbackDrawable(context) },
                arePiecesUpsideDown = false,
                analysisChessboardBackgroundOverlay = context.color(R.color.chessboard_background_analysis_overlay)
            )
        }
    }
}

fun Piece.fallbackDrawable(context: Context): Drawable {
    // The when has no else branch, so it must cover every Piece constant; adding a constant
    // without a matching image resource stops compilation.
    val piecePng = when (this) {
        Piece.WHITE_PAWN -> R.drawable.wp
        Piece.BLACK_PAWN -> R.drawable.bp
        Piece.WHITE_KNIGHT -> R.drawable.wn
        Piece.BLACK_KNIGHT -> R.drawable.bn
        Piece.WHITE_BISHOP -> R.drawable.wb
        Piece.BLACK_BISHOP -> R.drawable.bb
        Piece.WHITE_ROOK -> R.drawable.wr
        Piece.BLACK_ROOK -> R.drawable.br
        Piece.WHITE_QUEEN -> R.drawable.wq
        Piece.BLACK_QUEEN -> R.drawable.bq
        Piece.WHITE_KING -> R.drawable.wk
        Piece.BLACK_KING -> R.drawable.bk
    }
    // The !! makes an image that fails to load throw a NullPointerException here instead of
    // leaving a gap in the pieces map.
    return MipmapDrawable(context.drawable(piecePng)!!, 4)
}
