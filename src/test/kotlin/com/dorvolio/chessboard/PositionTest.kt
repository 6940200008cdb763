/*
 * Checks the standard-chess position model through FEN text: parsing, writing back, legal move
 * generation and the results it reports. Positions come from parseFenToStandardPosition or the
 * shared starting position. They advance by SAN through the play helper, or by raw moves through
 * apply, and are then compared by their FEN output, board squares and result. The apply path
 * returns a wrapper whose position and capture flag are read separately.
 */
package com.dorvolio.chessboard

import com.dorvolio.chessboard.fen.FenParser
import com.dorvolio.chessboard.variants.isOver
import com.dorvolio.chessboard.variants.standard.StandardGameResult
import com.dorvolio.chessboard.variants.standard.StandardPosition.Companion.emptyHistoryToPositionWithDrawRules
import com.dorvolio.chessboard.variants.standard.StandardStartingPosition
import com.dorvolio.chessboard.variants.standard.parseFenToStandardPosition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class PositionTest {

    /**
     * Every test here except the Chess960 one parses as regular chess, so the KQkq letters name
     * the a- and h-file rooks.
     */
    private fun parse(fen: String) = parseFenToStandardPosition(fen, chess960 = false)

    @Test
    fun fenRoundTripKeepsCastlingRightsAndEnPassant() {
        val fen = "rnbqkbnr/ppp1p1pp/8/3pPp2/8/8/PPPP1PPP/RNBQK2R w Kq f6 0 3"
        val position = parse(fen)
        assertEquals(fen, position.fen)
        assertEquals(Piece.WHITE_PAWN, position.board[sq("e5")])
        // Black's last move f7-f5 leaves f6 as the en passant target beside White's e5 pawn.
        assertEquals(sq("f6"), position.enPassantSquare)
        // a right whose rook is not on its square is dropped
        assertEquals("4k3/8/8/8/8/8/8/4K3 w - - 0 1", parse("4k3/8/8/8/8/8/8/4K3 w KQ - 0 1").fen)
    }

    @Test
    fun badFenIsRejected() {
        // Only seven ranks are given, so the board part is incomplete.
        assertThrows(IllegalArgumentException::class.java) { parse("rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP w KQkq - 0 1") }
        // X is not a piece letter.
        assertThrows(IllegalArgumentException::class.java) { parse("rnbqkbnr/ppppXppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1") }
    }

    @Test
    fun legalMovesCastlingEnPassantAndPromotion() {
        val start = StandardStartingPosition.position
        // Sixteen pawn moves plus four knight moves give twenty, and no result is set yet.
        assertEquals(20, start.legalMoves().count())
        assertNull(start.result)

        // The king goes e1 to g1 and the rook h1 to f1. White loses both K and Q, the half-move
        // clock goes from 0 to 1, and the full-move number stays 1 because Black moves next.
        val castled = parse("r3k2r/8/8/8/8/8/8/R3K2R w KQkq - 0 1").play("O-O")
        assertEquals("r3k2r/8/8/8/8/8/8/R4RK1 b kq - 1 1", castled.fen)
        // castling through an attacked square is not legal
        val attacked = parse("r3k2r/8/8/8/8/8/5r2/R3K2R w KQkq - 0 1")
        // The raw castle names the king's square, its rook's square and the king's target square.
        assertFalse(attacked.isMoveLegal(RawMoveShortCastle(sq("e1"), sq("h1"), sq("g1"))))
        assertTrue(attacked.isMoveLegal(RawMoveLongCastle(sq("e1"), sq("a1"), sq("c1"))))

        // d7-d5 lands beside the e5 pawn, so d6 becomes the target square.
        val enPassant = start.play("e4", "Nf6", "e5", "d5")
        assertEquals(sq("d6"), enPassant.enPassantSquare)
        val captured = enPassant.apply(RawMoveEnPassant(sq("e5"), sq("d6")))
        assertTrue(captured.capture)
        // The d5 pawn is gone, the clock resets to 0 after the capture, and it is move 3 with
        // Black to play.
        assertEquals("rnbqkb1r/ppp1pppp/3P1n2/8/8/8/PPPP1PPP/RNBQKBNR b KQkq - 0 3", captured.position.fen)

        val promotion = parse("8/P7/8/8/8/8/8/k6K w - - 0 1")
        // The single pawn step to a8 yields four moves, one per promotion piece.
        assertEquals(4, promotion.legalMovesFrom(sq("a7")).count())
        assertEquals("Q7/8/8/8/8/8/8/k6K b - - 0 1",
            promotion.apply(RawMovePromotion(sq("a7"), sq("a8"), PieceKind.QUEEN)).position.fen)
    }

    @Test
    fun checkMateAndStalemate() {
        val checked = StandardStartingPosition.position.play("e4", "e5", "Qh5", "Nc6", "Bc4", "Nf6")
        // The queen takes f7 with the c4 bishop's support, and the e8 king has no escape.
        val mate = checked.play("Qxf7#")
        assertTrue(mate.isInCheck())
        assertEquals(StandardGameResult.WHITE_WINS_CHECKMATE, mate.result)
        assertTrue(mate.isOver)

        // The queen on b6 takes a7, b7 and b8 from the a8 king without giving check.
        val stalemate = parse("k7/8/8/1Q6/8/8/8/7K w - - 0 1").play("Qb6")
        assertFalse(stalemate.isInCheck())
        assertEquals(StandardGameResult.STALEMATE, stalemate.result)

        // With the draw rules, the hundredth half-move without a capture or a pawn move ends it.
        val quiet = parse("8/8/4k3/8/8/8/R7/4K3 w - - 98 80").emptyHistoryToPositionWithDrawRules()
        // The clock goes from 98 to 99 after Ra3, still short of the limit; Kd6 then takes it to
        // 100.
        assertNull(quiet.play("Ra3").result)
        assertEquals(StandardGameResult.FIFTY_MOVE_RULE, quiet.play("Ra3", "Kd6").result)
    }

    @Test
    fun chess960CastlingFromFen() {
        val fen = "bqnbrkrn/pppppppp/8/8/8/8/PPPPPPPP/BQNBRKRN w GEge - 0 1"
        // Parsed explicitly as Chess960, so the castling letters are read as rook files.
        val position = parseFenToStandardPosition(fen, FenParser.Chess960Detection.CHESS_960)
        // The king stands on f1 with rooks on g1 and e1, which gives these three files.
        assertEquals(CastlingFiles.Chess960(BoardFile.F, BoardFile.G, BoardFile.E), position.castlingFiles)
        // The Shredder-style GEge letters are written back unchanged.
        assertEquals(fen, position.fen)
        // KQkq names the same rooks
        assertEquals(fen, parseFenToStandardPosition(fen.replace("GEge", "KQkq"), true).fen)

        // the king lands on the square its rook left
        val castled = parseFenToStandardPosition("bqnbrk1n/pppppppp/8/8/8/8/PPPPPPPP/BQNBRKRN w GEg - 0 1", true)
            .apply(RawMoveShortCastle(sq("f1"), sq("g1"), sq("g1"))).position
        // The king goes f1 to g1 and the rook g1 to f1. White's G and E rights are gone, and the
        // half-move clock becomes 1.
        assertEquals("bqnbrk1n/pppppppp/8/8/8/8/PPPPPPPP/BQNBRRKN b g - 1 1", castled.fen)
    }
}
