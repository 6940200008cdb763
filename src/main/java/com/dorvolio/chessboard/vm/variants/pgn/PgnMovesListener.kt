package com.dorvolio.chessboard.vm.variants.pgn

import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.pgn.CommentedStandardRawMoveMutable
import com.dorvolio.chessboard.vm.movesinput.MoveVerification

/**
 * Most callbacks receive PGN tree nodes. onIncorrectMove gets only the raw move and its SAN, since
 * no node matches it.
 */
interface PgnMovesListener<MOVE : RawMove> {
    /**
     * When user play a correct move.
     */
    fun onCorrectMove(correctMove: CommentedStandardRawMoveMutable)

    /**
     * When user play a correct move and the next move (response) is automatically calculated.
     */
    fun playComputerMove(
        computerMove: CommentedStandardRawMoveMutable,
        nextMove: CommentedStandardRawMoveMutable,
        moveVerification: MoveVerification
    )

    /**
     * When user play a correct move, but it was not expected, but matching one of the alternates.
     */
    fun onAlternateCorrectMove(
        alternateCorrectMove: CommentedStandardRawMoveMutable,
        responseMove: CommentedStandardRawMoveMutable,
        moveVerification: MoveVerification
    )

    /**
     * When a match was found for a valid move but it's not on the main line.
     */
    fun onIncorrectVariantMove(
        matchingVariantMove: CommentedStandardRawMoveMutable,
        responseMove: CommentedStandardRawMoveMutable,
        san: String,
        moveVerification: MoveVerification
    )

    /**
     * [move] is incorrect and an automatic wrong move response can be applied.
     * Do NOT apply the [move] to the chess board yet, simply show some visual error and let the correct move already
     * entered be played via [nextMove] to set the correct position.
     */
    fun onIncorrectMove(
        move: RawMove,
        san: String,
    )

    /**
     * Gives the node to play next together with the verification to apply to it.
     */
    fun nextMove(nextMove: CommentedStandardRawMoveMutable, moveVerification: MoveVerification)

    fun lastAppliedMove(lastAppliedMove: CommentedStandardRawMoveMutable)
}
