/*
 * Checks the variant rule sets beside standard chess: three-check and king-of-the-hill wins,
 * crazyhouse drops in SAN and TCN, and the solo puzzle where every move must capture. Each variant
 * has its own FEN parser and result enum. Positions advance with the same SAN play helper as the
 * standard tests.
 */
package com.dorvolio.chessboard

import com.dorvolio.chessboard.fen.FenParser
import com.dorvolio.chessboard.san.DropSanMove
import com.dorvolio.chessboard.san.SanConversionException
import com.dorvolio.chessboard.san.SanMove
import com.dorvolio.chessboard.san.convertSanToRawMove
import com.dorvolio.chessboard.tcn.convertSingleFromTCN
import com.dorvolio.chessboard.tcn.convertToTCN
import com.dorvolio.chessboard.variants.crazyhouse.CrazyHouseRawMoveDrop
import com.dorvolio.chessboard.variants.koth.KingOfTheHillGameResult
import com.dorvolio.chessboard.variants.koth.parseFenToKingOfTheHillPosition
import com.dorvolio.chessboard.variants.solo.SoloGameResult
import com.dorvolio.chessboard.variants.solo.parseFenToSoloPosition
import com.dorvolio.chessboard.variants.standard.StandardStartingPosition
import com.dorvolio.chessboard.variants.threecheck.ThreeCheckGameResult
import com.dorvolio.chessboard.variants.threecheck.parseFenToThreeCheckPosition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class VariantsTest {

    @Test
    fun threeChecksWin() {
        val position = parseFenToThreeCheckPosition("4k3/8/8/8/8/8/8/R3K3 w - - 0 1", FenParser.Chess960Detection.REGULAR_CHESS)
        // Ra8+ and Ra7+ are the first two checks, and two checks are not enough for a result.
        val twoChecks = position.play("Ra8+", "Kd7", "Ra7+", "Kc6")
        assertNull(twoChecks.result)
        // The third check, Ra6+, ends the game.
        assertEquals(ThreeCheckGameResult.WHITE_WINS_VIA_THREE_CHECK, twoChecks.play("Ra6+").result)
    }

    @Test
    fun kingOnTheHillWins() {
        val position = parseFenToKingOfTheHillPosition("4k3/8/8/8/8/4K3/8/R7 w - - 0 1", FenParser.Chess960Detection.REGULAR_CHESS)
        // f4 lies outside the centre, so nothing ends; e4 is inside it.
        assertNull(position.play("Kf4").result)
        assertEquals(KingOfTheHillGameResult.WHITE_WINS_VIA_REACHING_MIDDLE, position.play("Ke4").result)
    }

    @Test
    fun crazyhouseDropsAreReadWrittenAndRefusedByStandardChess() {
        val drop = SanMove.parse("N@f3") as DropSanMove
        assertEquals(PieceKind.KNIGHT, drop.pieceKind)
        // With no piece letter, the drop is read as a pawn, and printing adds the P.
        assertEquals("P@e4", SanMove.parse("@e4").toString())

        val start = StandardStartingPosition.position
        val rawDrop = CrazyHouseRawMoveDrop(Piece.WHITE_KNIGHT, sq("e4"))
        // TCN must round-trip the drop, so the legality check is skipped for a move that standard
        // chess never allows.
        assertEquals(rawDrop, start.convertSingleFromTCN(rawDrop.convertToTCN(), skipLegalityCheck = true))
        assertFalse(start.isMoveLegal(rawDrop))
        assertThrows(SanConversionException::class.java) { start.convertSanToRawMove("N@e4") }
    }

    @Test
    fun soloCapturesOnlyAndAPieceMovesTwice() {
        val position = parseFenToSoloPosition("8/8/8/8/8/8/8/R1N1B3")
        // From a1 the rook reaches c1 over the empty b1. Neither the c1 knight nor the e1 bishop
        // has any piece to take, so this is the one capture.
        assertEquals(listOf(RawMoveMove(sq("a1"), sq("c1"))), position.legalMoves().toList())
        val once = position.play("Rxc1")
        assertNull(once.result)
        // The same rook takes again, from c1 over d1 to e1, leaving one piece.
        val solved = once.play("Rxe1")
        // a piece that moved twice turns black and may not move again
        assertEquals(Piece.BLACK_ROOK, solved.board[sq("e1")])
        assertEquals(SoloGameResult.SOLVED, solved.result)
        // With a king on c1 in place of the knight and bishop, the open line from a1 still yields
        // no capture.
        assertEquals(SoloGameResult.NO_CAPTURE_AVAILABLE, parseFenToSoloPosition("8/8/8/8/8/8/8/R1K5").result)
    }
}
