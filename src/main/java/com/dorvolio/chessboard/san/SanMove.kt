/*
 * Parses SAN move text into the sealed SanMove hierarchy and defines equality for those moves by
 * their printed text. parse first splits off a trailing check or mate sign. It then tries each
 * pattern in MOVES and lets the first match build the move through its parser function. The suffix
 * found in the first step is handed unchanged to whichever subtype is built.
 */
@file:JvmName("SanMoveParsing")

package com.dorvolio.chessboard.san

import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.SquareFromStringHelper
import com.dorvolio.chessboard.pgn.PgnParseException
import com.dorvolio.chessboard.pgn.fileOfName
import com.dorvolio.chessboard.pgn.rankOfName

sealed class SanMove protected constructor(val suffix: Suffix?) {

    /**
     * An absent suffix becomes an empty string, which equals, hashCode and toString rely on.
     */
    val suffixString = suffix?.string ?: ""
    abstract val moveString: String

    /**
     * Equality ignores the concrete subclass and compares only the move text and the suffix text,
     * so any two SanMoves that print the same are equal. hashCode uses the same two strings to
     * stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SanMove) return false

        if (moveString != other.moveString) return false
        if (suffixString != other.suffixString) return false

        return true
    }

    override fun hashCode(): Int {
        var result = moveString.hashCode()
        result = 31 * result + suffixString.hashCode()
        return result
    }

    override fun toString(): String = "$moveString$suffixString"

    companion object {

        @JvmStatic
        @Throws(PgnParseException::class)
        fun parse(moveString: String): SanMove? {
            // Group 1 cannot contain + or #, so a sign anywhere but the very end, or a doubled one
            // as in Nf3++, makes find fail and raises PgnParseException. Nf3+ splits into Nf3 and
            // +.
            val suffixAndMoveMatchResult = SUFFIX.find(input = moveString) ?: throw PgnParseException("Internal error: $moveString")
            val (parsedMoveString, suffixStr) = suffixAndMoveMatchResult.destructured

            val suffix = when (suffixStr) {
                Suffix.CHECK.string -> Suffix.CHECK
                Suffix.MATE.string -> Suffix.MATE
                "" -> null
                else -> throw PgnParseException("Internal error when parsing suffix: $suffixStr")
            }

            // Returns null when no pattern matches, e.g. Z9. The patterns are anchored and begin
            // differently (piece letter then square, lowercase file, @, O or 0, dashes), so at
            // most one can match and their order does not change the result.
            return MOVES.firstNotNullOfOrNull { (parser, moveProducer) ->
                parser.find(parsedMoveString)?.let { moveProducer(it.destructured, suffix) }
            }
        }

        private val SUFFIX = Regex("^([^+#]*)([+#])?$")
        private val PIECE_MOVE = Regex("^([NBRQK])([a-h])?([1-8])?(x)?([a-h][1-8])$")
        private val PAWN_MOVE = Regex("^(([a-h])x?)?([a-h][1-8])(=?([NBRQK]))?$")
        private val DROP_MOVE = Regex("^([NBRQKP])?@([a-h][1-8])$")
        private val MOVES: Map<Regex, MoveParsingFunction> = mapOf(
            PIECE_MOVE to ::parsePieceMove,
            PAWN_MOVE to ::parsePawnMove,
            DROP_MOVE to ::parseDropMove,
            Regex("^[O0]-[O0]$") to { _, s -> KingsideCastlingSanMove(s) },
            Regex("^[O0]-[O0]-[O0]$") to { _, s -> QueensideCastlingSanMove(s) },
            Regex("^--$") to { _, _ -> NullSanMove },
        )

        private fun parsePieceMove(result: MatchResult.Destructured, suffix: Suffix?): RegularSanMove {
            // Optional groups that did not match come back as empty strings. For Nf3, the file,
            // rank and capture values are all empty, and only an x sets isCapture.
            val (movingPieceName, disambiguatingFileName, disambiguatingRankName, captureName, toSquareName) = result.match.groupValues.drop(1)

            val movingPiece = PieceKind.fromSanName(movingPieceName)
            // The lambda throws PgnParseException itself, so callers see that exception and not
            // IllegalArgumentException.
            requireNotNull(movingPiece) { throw PgnParseException("Internal error when parsing PieceKind") }
            val disambiguatingFile = fileOfName(disambiguatingFileName)
            val disambiguatingRank = rankOfName(disambiguatingRankName)
            val isCapture = "x" == captureName
            val toSquare = SquareFromStringHelper.squareFromStrOrNull(toSquareName)
            requireNotNull(toSquare) { throw PgnParseException("Internal error when parsing Square") }

            return RegularSanMove(movingPiece, disambiguatingFile, disambiguatingRank, isCapture, toSquare, suffix)
        }

        private fun parsePawnMove(result: MatchResult.Destructured, suffix: Suffix?): SanMove {
            // Group 1 is read only for its nested file. Capture is inferred from whether a file
            // was given, so exd5 and ed5 both count as captures. The promotion letter may follow =
            // or stand alone, so e8=Q and e8Q both parse, and P never matches as a promotion
            // target.
            val (maybeFileWithMaybeCapture, matchedFile, toSquareStr, _, promotedPieceStr) = result.match.groupValues.drop(1)
            val maybeFile = fileOfName(matchedFile)
            val toSquare = SquareFromStringHelper.squareFromStrOrNull(toSquareStr)
            requireNotNull(toSquare) { throw PgnParseException("Internal error when parsing Square") }

            val promotedPiece = PieceKind.fromSanName(promotedPieceStr)
            if (promotedPiece != null) {
                return PromotionSanMove(maybeFile, toSquare, promotedPiece, suffix)
            }

            return if (maybeFile != null) {
                RegularSanMove(PieceKind.PAWN, maybeFile, null, true, toSquare, suffix)
            } else {
                RegularSanMove(PieceKind.PAWN, null, null, false, toSquare, suffix)
            }
        }

        private fun parseDropMove(result: MatchResult.Destructured, suffix: Suffix?): SanMove {
            val (promotedPieceStr, toSquareStr) = result.match.groupValues.drop(1)
            // The piece letter is optional. For @e4 the group is empty, fromSanName returns null,
            // and the drop defaults to a pawn.
            val kindOfPiece = PieceKind.fromSanName(promotedPieceStr) ?: PieceKind.PAWN
            val toSquare = SquareFromStringHelper.squareFromStrOrNull(toSquareStr)
            requireNotNull(toSquare) { throw PgnParseException("Internal error when parsing Square") }

            return DropSanMove(kindOfPiece, toSquare, suffix)
        }

    }

    /**
     * Each constant's string is both what toString appends and what parse matches the suffix
     * against.
     */
    enum class Suffix(val string: String) {
        CHECK("+"),
        MATE("#"),
        ;
    }
}

private typealias MoveParsingFunction = (MatchResult.Destructured, SanMove.Suffix?) -> SanMove
