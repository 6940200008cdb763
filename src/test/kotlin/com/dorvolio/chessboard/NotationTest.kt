/*
 * Checks the chess notation code against concrete positions. SAN moves are parsed, disambiguated
 * and written; PGN with a comment and a variation is decoded and written back; TCN encodes moves
 * and replays them. Malformed SAN, PGN and TCN input must each fail with its own exception type.
 */
package com.dorvolio.chessboard

import com.dorvolio.chessboard.history.toPgn
import com.dorvolio.chessboard.pgn.PgnParseException
import com.dorvolio.chessboard.pgn.decodePgn
import com.dorvolio.chessboard.san.SanConversionException
import com.dorvolio.chessboard.san.SanMove
import com.dorvolio.chessboard.san.convertRawMoveToSAN
import com.dorvolio.chessboard.san.convertSanToRawMove
import com.dorvolio.chessboard.san.lastMoveAsSan
import com.dorvolio.chessboard.tcn.applyTcnMoves
import com.dorvolio.chessboard.tcn.convertToTCN
import com.dorvolio.chessboard.tcn.toTcnMoves
import com.dorvolio.chessboard.variants.standard.StandardStartingPosition
import com.dorvolio.chessboard.variants.standard.parseFenToStandardPosition
import com.dorvolio.entities.SimpleGameResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class NotationTest {

    /**
     * Most tests play their moves from this starting position.
     */
    private val start = StandardStartingPosition.position

    @Test
    fun sanIsReadAndWritten() {
        // From the start, only the g1 knight can reach f3.
        assertEquals(RawMoveMove(sq("g1"), sq("f3")), start.convertSanToRawMove("Nf3"))
        // two knights reach d2: the file tells them apart
        val knights = parseFenToStandardPosition("4k3/8/8/8/8/8/8/1N2KN2 w - - 0 1", false)
        // The FEN row 1N2KN2 puts knights on b1 and f1, and both can reach d2.
        assertEquals("Nbd2", convertRawMoveToSAN(knights, RawMoveMove(sq("b1"), sq("d2"))).toString())
        // The new queen on e8 checks the king on a8 along the empty eighth rank, hence the +
        // suffix.
        assertEquals("e8=Q+", convertRawMoveToSAN(parseFenToStandardPosition("k7/4P3/8/8/8/8/8/4K3 w - - 0 1", false),
            RawMovePromotion(sq("e7"), sq("e8"), PieceKind.QUEEN)).toString())
        // The queen takes f7 covered by the bishop on c4, and the black king cannot escape, so the
        // move ends in #.
        assertEquals("Qxf7#", start.play("e4", "e5", "Qh5", "Nc6", "Bc4", "Nf6", "Qxf7#").lastMoveAsSan().toString())
        // Castling written with zeros is accepted and comes back with the letter O.
        assertEquals("O-O-O", SanMove.parse("0-0-0").toString())
    }

    @Test
    fun badSanIsRejected() {
        // In the start position the white pawn on e2 blocks the king.
        assertThrows(SanConversionException::class.java) { start.convertSanToRawMove("Ke2") }
        // Xx9 names neither a piece nor a square.
        assertThrows(SanConversionException::class.java) { start.convertSanToRawMove("Xx9") }
    }

    @Test
    fun pgnWithCommentAndVariationIsReadAndWrittenBack() {
        val pgn = """
            [Event "Club"]
            [Site "Home"]
            [Date "2024.05.01"]
            [White "Ann"]
            [Black "Bob"]
            [Result "1-0"]

            1. e4 {king's pawn} e5 (1... c5 2. Nf3) 2. Nf3 Nc6 1-0
        """.trimIndent()
        val game = decodePgn(pgn)
        // The variation is not counted among the moves: the 4 are e4, e5, Nf3 and Nc6.
        assertEquals(4, game.moves.size)
        assertEquals("king's pawn", game.moves[0].comment)
        // The variation beginning 1... c5 is attached to the move it replaces, black's e5 at index
        // 1.
        assertEquals(listOf("c5", "Nf3"), game.moves[1].variationMoves.single().map { it.sanMove() })
        assertEquals(SimpleGameResult.WHITE_WINS, game.tags.result)
        assertEquals("Bob", game.tags.blackPlayerName)

        val written = game.toPgn()
        // The expected text fixes the exact layout: one tag per line with no blank line, black's
        // move after a comment renumbered as 1..., and the spacing before the variation.
        assertEquals(
            "[Event \"Club\"]\n[Site \"Home\"]\n[Date \"2024.05.01\"]\n[White \"Ann\"]\n[Black \"Bob\"]\n[Result \"1-0\"]\n" +
                "1. e4 {king's pawn} 1... e5     (1... c5 2. Nf3) 2. Nf3 Nc6 1-0",
            written,
        )
        // Decoding the written text gives the same main line again.
        assertEquals(game.moves.map { it.sanMove() }, decodePgn(written).moves.map { it.sanMove() })
    }

    @Test
    fun badPgnIsRejected() {
        // After 1. e4 e5 no white piece can take on f7, so the move is illegal.
        assertThrows(PgnParseException::class.java) { decodePgn("1. e4 e5 2. Qxf7 *") }
        // The variation is opened but never closed.
        assertThrows(PgnParseException::class.java) { decodePgn("1. e4 (") }
    }

    @Test
    fun tcnEncodesAndDecodesMoves() {
        val played = start.play("e4", "d5", "exd5", "Qxd5", "Nc3")
        val tcn = played.history.toTcnMoves()
        // Each move takes two characters in this encoding.
        assertEquals("mC", RawMoveMove(sq("e2"), sq("e4")).convertToTCN())
        // Replaying the encoded moves from the start must reach the same FEN as playing them in
        // SAN.
        assertEquals(played.fen, start.applyTcnMoves(tcn).fen)
        // Five moves at two characters each give a length of 10.
        assertEquals(10, tcn.length)
        // The trailing single character is not a whole move, and the string is refused.
        assertThrows(IllegalArgumentException::class.java) { start.applyTcnMoves("mCm") }
    }
}
