package com.dorvolio.chessboard.variants.standard

import com.dorvolio.chessboard.fen.FenParser

/** The standard (non-Chess960) starting position, cached as a lazy singleton. */
public object StandardStartingPosition {
    /**
     * The position is parsed once, on first access, under lazy's default synchronization, and
     * every caller gets the same instance.
     */
    public val position: StandardPosition by lazy {
        parseFenToStandardPosition(
            fen = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1",
            chess960Detection = FenParser.Chess960Detection.REGULAR_CHESS,
        )
    }
}
