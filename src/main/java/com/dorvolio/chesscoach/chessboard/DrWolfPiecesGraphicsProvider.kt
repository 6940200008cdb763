package com.dorvolio.chesscoach.chessboard

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.vm.CBPieceGraphics
import com.dorvolio.chessboard.vm.CBPiecesGraphicsProvider
import com.dorvolio.chesscoach.board.theme.drawableResource
import javax.inject.Provider

/**
 * Piece graphics from the app's drawables. While any star location is set, black pawns are drawn
 * as stars. The locations are read on every call.
 */
class DrWolfPiecesGraphicsProvider(
    private val resources: Resources,
    private val starLocationsProvider: Provider<@JvmSuppressWildcards Set<Square>>,
) : CBPiecesGraphicsProvider {

    override fun get(piece: Piece): CBPieceGraphics? {
        val withBlackStars = starLocationsProvider.get().isNotEmpty()
        val drawable = ResourcesCompat.getDrawable(resources, piece.drawableResource(withBlackStars), null) ?: return null
        return CBPieceGraphics.CBDrawablePieceGraphics(drawable)
    }
}
