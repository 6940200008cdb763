/*
 * Decodes a FEN castling field written with rook file letters (A to H for white, a to h for black)
 * into castling files and rights. getStartingKingFile finds the king's starting file from the
 * board. parseHAhaCastling then sorts the letters into a queenside and a kingside rook file around
 * that king file. Finally it maps each letter back to a color and side by matching its file.
 */
package com.dorvolio.chessboard.variants.chess960

import com.dorvolio.chessboard.BoardFile
import com.dorvolio.chessboard.CastlingFiles
import com.dorvolio.chessboard.CastlingInfo
import com.dorvolio.chessboard.CastlingRights
import com.dorvolio.chessboard.CastlingType
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareFromStringHelper
import com.dorvolio.chessboard.castlingRank
import com.dorvolio.chessboard.rookInitialFile
import com.dorvolio.chessboard.variants.standard.bitboard.square
import com.dorvolio.entities.Color
import java.util.Locale
import java.util.TreeSet

private val HA = arrayOf('A', 'B', 'C', 'D', 'E', 'F', 'G', 'H')
private val ha = arrayOf('a', 'b', 'c', 'd', 'e', 'f', 'g', 'h')

/**
 * Holds the uppercase letters first, then the lowercase ones; the parsers scan it to decide
 * whether a castling string uses file letters at all.
 */
internal val HAha = arrayOf(*HA, *ha)

/**
 * Tries to find the unique king of the given color and returns its position
 */
private fun uniqueKingSquare(
    pieces: Array<Piece?>,
    color: Color,
): Square? =
    pieces.asSequence()
        .mapIndexedNotNull { index, piece ->
            index.takeIf { piece != null && piece.color == color && piece.kind == PieceKind.KING }
        }
        .singleOrNull()
        ?.let { square(it) }

/**
 * Returns the king's file only when that color has some castling character and its king stands on
 * the color's castling rank. Black is checked before white, so when both colors have rights the
 * black king's file wins. A missing or duplicated king gives a null square from uniqueKingSquare,
 * which fails the rank test.
 */
internal fun getStartingKingFile(
    castling: String,
    board: Array<Piece?>,
): BoardFile? {
    val blackKing = uniqueKingSquare(board, Color.BLACK)
    val whiteKing = uniqueKingSquare(board, Color.WHITE)

    val hasBlackCastling = ha.any { castling.contains(it) } ||
        castling.contains('q') ||
        castling.contains('k')

    val hasWhiteCastling = HA.any { castling.contains(it) } ||
        castling.contains('Q') ||
        castling.contains('K')

    return when {
        hasBlackCastling && blackKing?.rank == Color.BLACK.castlingRank -> blackKing.file
        hasWhiteCastling && whiteKing?.rank == Color.WHITE.castlingRank -> whiteKing.file
        else -> null
    }
}

internal fun parseHAhaCastling(
    castling: String,
    board: Array<Piece?>,
): CastlingInfo {
    // Lowercasing folds both colors onto a to h, and the TreeSet drops duplicates and sorts, so
    // "HAha" becomes [a, h]. K, Q, k and q turn into k and q, which are not in ha, so they are
    // dropped.
    val files = castling
        .lowercase(Locale.US)
        .toCharArray()
        .filter { it in ha }
        .toCollection(TreeSet())

    // trying to find the king initial file
    val kingFile = getStartingKingFile(castling, board) ?: return CastlingInfo(CastlingFiles.Unknown)
    // With two files the lower one is the queenside rook and the higher one the kingside rook;
    // three or more distinct files are rejected.
    val (queensideFile, kingsideFile) = when (files.size) {
        0 -> return CastlingInfo(CastlingFiles.Unknown)
        1 -> {
            val fileAChar = files.first()
            val fileA = SquareFromStringHelper.fileFromChar(fileAChar)

            // a rook file equal to the king file is neither kingside nor queenside
            if (fileA == kingFile) return CastlingInfo(CastlingFiles.Unknown)

            when {
                // A single letter to the right of the king is read as the kingside rook, and the
                // queenside rook takes the standard file. For example, a king on b with the letter
                // "g" gives the standard queenside file and g.
                fileA > kingFile -> {
                    // most likely h-side
                    CastlingFiles.Standard.rookInitialFile(CastlingType.QUEENSIDE) to fileA
                }
                fileA < kingFile -> {
                    fileA to CastlingFiles.Standard.rookInitialFile(CastlingType.KINGSIDE)
                }
                else -> throw IllegalStateException()
            }
        }
        2 -> {
            files.first().let(SquareFromStringHelper::fileFromChar) to
                files.last().let(SquareFromStringHelper::fileFromChar)
        }
        else -> {
            throw IllegalArgumentException("To many castling characters in $castling")
        }
    }

    val castlingRightsList: List<Pair<Color, CastlingType>> =
        buildList {
            // A letter grants a right only if its file equals one of the two rook files, so K, Q,
            // k and q add nothing here; repeated letters collapse in toSet.
            for (char in castling) {
                when {
                    char in HA && SquareFromStringHelper.fileFromChar(char.lowercaseChar()) == queensideFile -> {
                        add(Color.WHITE to CastlingType.QUEENSIDE)
                    }
                    char in HA && SquareFromStringHelper.fileFromChar(char.lowercaseChar()) == kingsideFile -> {
                        add(Color.WHITE to CastlingType.KINGSIDE)
                    }
                    char in ha && SquareFromStringHelper.fileFromChar(char) == queensideFile -> {
                        add(Color.BLACK to CastlingType.QUEENSIDE)
                    }
                    char in ha && SquareFromStringHelper.fileFromChar(char) == kingsideFile -> {
                        add(Color.BLACK to CastlingType.KINGSIDE)
                    }
                }
            }
        }

    // Always reports Chess960 files, even when they match the standard layout.
    return CastlingInfo(
        castlingFiles = CastlingFiles.Chess960(kingFile, kingsideFile, queensideFile),
        castlingRights = CastlingRights(castlingRightsList.toSet()),
    )
}
