/*
 * Builds a ChessBoardTheme for a ChessBoardView whenever the view reports its piece and board
 * sizes, then applies it. init registers a size listener. Each report starts a coroutine on the IO
 * context that preloads piece graphics at the piece size, loads the board bitmap at the board
 * size, and gathers colors from the theme and from Android resources. It then switches to the main
 * context to call setTheme. The single loadJob field lets a newer size report cancel a load still
 * in progress.
 */
package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.di.CBBitmapProvider
import com.dorvolio.chessboard.di.CBThemeProvider
import com.dorvolio.chessboard.shadow.view.color
import com.dorvolio.chessboard.view.R
import com.dorvolio.chessboard.vm.CBPiecesGraphicsProvider
import com.dorvolio.chessboard.vm.CBTheme
import com.dorvolio.chessboard.vm.loaders.CBBoardBitmapLoader
import com.dorvolio.utils.android.coroutines.CoroutineContextProvider
import db.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChessBoardThemeLoader(
    private val boardBitmapLoader: CBBoardBitmapLoader,
    private val pieceGraphicsProvider: CBPiecesGraphicsProvider,
    private val coroutineContextProv: CoroutineContextProvider,
    private val themeProvider: a_2<CBTheme>,
) {
    /**
     * Wires the loader to the shared CBBitmapProvider loaders and CBThemeProvider, so callers
     * supply only the coroutine contexts.
     */
    constructor(coroutineContextProv: CoroutineContextProvider) : this(
        boardBitmapLoader = CBBitmapProvider.boardBitmapLoader,
        pieceGraphicsProvider = CBBitmapProvider.piecesGraphicsProvider,
        coroutineContextProv = coroutineContextProv,
        themeProvider = CBThemeProvider,
    )

    private var loadJob: Job? = null

    /**
     * Loads start only after this registers the listener, and each runs in the scope given here.
     */
    fun init(chessboard: ChessBoardView, scope: CoroutineScope) = with(chessboard) {
        setBoardSizeListener { pieceSize, boardSize ->
            loadTheme(pieceSize, boardSize, chessboard, scope)
        }
    }

    private fun loadTheme(pieceSize: Int, boardSize: Int, view: ChessBoardView, scope: CoroutineScope) {
        // A zero piece or board size returns early and leaves any earlier load running.
        if (pieceSize == 0 || boardSize == 0) return

        loadJob?.cancel()
        loadJob = scope.launch(coroutineContextProv.io) {
            val cbTheme = themeProvider.get()

            val ctx = view.context

            pieceGraphicsProvider.preloadGraphics(cbTheme, pieceSize)

            val boardBitmap = boardBitmapLoader.loadBitmapIgnoreErrors(boardSize, cbTheme.boardRelativePath)
            // When the board image cannot be loaded (null), the board falls back to plain dark and
            // light squares taken from color resources.
            val background = if (boardBitmap != null) {
                ChessBoardBackground.Graphics(boardBitmap)
            } else {
                ChessBoardBackground.DarkAndLightSquares(
                    darkSquareBgColor = ctx.color(R.color.chessboard_fallback_black_square_bg),
                    lightSquareBgColor = ctx.color(R.color.chessboard_fallback_white_square_bg),
                )
            }

            val coordinateColorDark = cbTheme.coordinateColorDark
            val coordinateColorLight = cbTheme.coordinateColorLight
            val highlightColor = cbTheme.highlightColor
            val keyPositionsHighlightColor = ctx.color(R.color.highlight_red_default)
            val legalMovesHighlightColor = ctx.color(R.color.possible_move_highlight)
            val moveToIndicatorColor = ctx.color(R.color.move_to_indicator_color)
            val hintArrowColor = ctx.color(R.color.highlight_hint_default)
            val coordsTextSize =
                ctx.resources.getDimension(R.dimen.chessboard_coordinates_font_size)

            val pieces = Piece.values()
            val pieceDrawables = pieces.associateWith {
                // Relies on preloadGraphics having made graphics available for every Piece value,
                // because the !! throws on null.
                pieceGraphicsProvider.get(it)!!.toDrawable(ctx)
            }

            val cbViewTheme = ChessBoardTheme(
                background = background,
                coordinateColorDark = coordinateColorDark,
                coordinateColorLight = coordinateColorLight,
                highlightColor = highlightColor,
                keyPositionsHighlightColor = keyPositionsHighlightColor,
                legalMovesHighlightColor = legalMovesHighlightColor,
                moveToIndicatorColor = moveToIndicatorColor,
                hintArrowColor = hintArrowColor,
                coordinatesTextSize = coordsTextSize,
                pieceDrawables = pieceDrawables
            )

            // setTheme touches the view, so it runs on the main context once all IO work is done.
            withContext(coroutineContextProv.main) {
                view.setTheme(cbViewTheme)
            }
        }
    }
}
