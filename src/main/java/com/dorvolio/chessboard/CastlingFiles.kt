package com.dorvolio.chessboard

/**
 * Represents the castling files of a position
 */
sealed class CastlingFiles {
    object Standard : CastlingFiles()
    data class Chess960(
        val kingInitialFile: BoardFile,
        val kingsideRookInitialFile: BoardFile,
        val queensideRookInitialFile: BoardFile
    ) : CastlingFiles()

    /**
     * No king or rook start file can be derived here; those helpers throw for it.
     */
    object Unknown : CastlingFiles()
}
