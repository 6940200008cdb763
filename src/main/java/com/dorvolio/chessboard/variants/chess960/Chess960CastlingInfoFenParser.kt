/*
 * Parses a Chess960 FEN castling field in either of its spellings. parseCastling sends any string
 * holding a file letter to parseHAhaCastling and every other string, such as KQkq, to
 * parseStandardCastling. That path reads the rights through StandardCastlingInfoFenParser and
 * infers the rook files from the rooks standing on each color's castling rank. Standard files are
 * reported only when the king and both rooks sit on their standard files.
 */
package com.dorvolio.chessboard.variants.chess960

import com.dorvolio.chessboard.BoardFile
import com.dorvolio.chessboard.CastlingFiles
import com.dorvolio.chessboard.CastlingInfo
import com.dorvolio.chessboard.CastlingType
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.castlingRank
import com.dorvolio.chessboard.fen.CastlingInfoFenParser
import com.dorvolio.chessboard.fen.StandardCastlingInfoFenParser
import com.dorvolio.chessboard.kingInitialFile
import com.dorvolio.chessboard.rookInitialFile
import com.dorvolio.chessboard.variants.standard.bitboard.square
import com.dorvolio.entities.Color

class Chess960CastlingInfoFenParser : CastlingInfoFenParser {

    /**
     * Used here only to turn K, Q, k and q into castling rights.
     */
    private val standardCastling = StandardCastlingInfoFenParser()

    private fun isStandardCastling(
        kingFile: BoardFile,
        queensideFile: BoardFile,
        kingsideFile: BoardFile,
    ): Boolean {
        return kingFile == CastlingFiles.Standard.kingInitialFile() &&
            queensideFile == CastlingFiles.Standard.rookInitialFile(CastlingType.QUEENSIDE) &&
            kingsideFile == CastlingFiles.Standard.rookInitialFile(CastlingType.KINGSIDE)
    }

    private fun parseStandardCastling(
        castling: String,
        board: Array<Piece?>,
    ): CastlingInfo {
        val castlingRights = standardCastling.castlingRightsFromString(castling)
        val blackRooks = board.rooksFilesInCastlingRank(Color.BLACK)
        val whiteRooks = board.rooksFilesInCastlingRank(Color.WHITE)

        // Without a king file no layout can be built, so the result is Unknown even when rights
        // were parsed.
        val kingFile = getStartingKingFile(castling, board)
            ?: return CastlingInfo(CastlingFiles.Unknown)

        val hWhite = castlingRights[Color.WHITE, CastlingType.KINGSIDE]
        val aWhite = castlingRights[Color.WHITE, CastlingType.QUEENSIDE]
        val hBlack = castlingRights[Color.BLACK, CastlingType.KINGSIDE]
        val aBlack = castlingRights[Color.BLACK, CastlingType.QUEENSIDE]

        // Cases are tried in order. If one color has both rights and at least two rooks, its
        // outermost rooks are used. A queenside right of one color with a kingside right of the
        // other takes one rook from each. A single right takes the outermost rook on its side and
        // the standard file for the other side. Anything else falls back to both standard files.
        // For "Kk" with white rooks on b and g, the first match is hWhite, giving the standard
        // queenside file and g.
        val (queensideFile, kingsideFile) = when {
            aWhite && hWhite && whiteRooks.size >= 2 -> {
                whiteRooks.first() to whiteRooks.last()
            }
            aBlack && hBlack && blackRooks.size >= 2 -> {
                blackRooks.first() to blackRooks.last()
            }
            aWhite && hBlack && whiteRooks.isNotEmpty() && blackRooks.isNotEmpty() -> {
                whiteRooks.first() to blackRooks.last()
            }
            aBlack && hWhite && whiteRooks.isNotEmpty() && blackRooks.isNotEmpty() -> {
                blackRooks.first() to whiteRooks.last()
            }
            aWhite && whiteRooks.isNotEmpty() -> {
                whiteRooks.first() to CastlingFiles.Standard.rookInitialFile(CastlingType.KINGSIDE)
            }
            aBlack && blackRooks.isNotEmpty() -> {
                blackRooks.first() to CastlingFiles.Standard.rookInitialFile(CastlingType.KINGSIDE)
            }
            hWhite && whiteRooks.isNotEmpty() -> {
                CastlingFiles.Standard.rookInitialFile(CastlingType.QUEENSIDE) to whiteRooks.last()
            }
            hBlack && blackRooks.isNotEmpty() -> {
                CastlingFiles.Standard.rookInitialFile(CastlingType.QUEENSIDE) to blackRooks.last()
            }

            else -> {
                CastlingFiles.Standard.rookInitialFile(CastlingType.QUEENSIDE) to
                    CastlingFiles.Standard.rookInitialFile(CastlingType.KINGSIDE)
            }
        }

        val castlingFiles = if (isStandardCastling(kingFile, queensideFile, kingsideFile)) {
            CastlingFiles.Standard
        } else {
            CastlingFiles.Chess960(
                kingInitialFile = kingFile,
                kingsideRookInitialFile = kingsideFile,
                queensideRookInitialFile = queensideFile,
            )
        }

        return CastlingInfo(
            castlingFiles = castlingFiles,
            castlingRights = castlingRights,
        )
    }

    /**
     * Assumes the board array runs rank by rank with eight squares each, so a rank with ordinal 7
     * covers indices 56 to 63. Rook files come back in index order, and the caller takes the first
     * as queenside and the last as kingside.
     */
    private fun Array<Piece?>.rooksFilesInCastlingRank(color: Color): List<BoardFile> {
        val rank = color.castlingRank
        val rankStart = rank.ordinal * 8 // each rank has 8 files
        val squareRange = rankStart until rankStart + 8
        val rankPieces = sliceArray(squareRange)
        return rankPieces
            .mapIndexedNotNull { index, piece ->
                piece
                    ?.takeIf { it.kind == PieceKind.ROOK && it.color == color }
                    ?.let { square(index + rankStart).file }
            }
    }

    override fun parseCastling(
        castling: String?,
        board: Array<Piece?>,
    ): CastlingInfo {
        // A missing field gives Unknown castling files.
        if (castling == null) return CastlingInfo(CastlingFiles.Unknown)

        // A single file letter anywhere routes the whole field to the letter decoder, so in a
        // mixed form such as "KQb" only the letters count.
        HAha.forEach {
            if (castling.contains(it)) return parseHAhaCastling(castling, board)
        }

        return parseStandardCastling(castling, board)
    }
}
