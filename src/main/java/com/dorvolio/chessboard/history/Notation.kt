package com.dorvolio.chessboard.history

/**
 * Designation of a chess played notation
 * @param white How the notation is represented for white move
 * @param black How the notation is represented for black move
 */
data class Notation(
    val white: String,
    val black: String,
) {
    /**
     * For notations written the same for both colours.
     */
    constructor(blackAndWhite: String) : this(
        white = blackAndWhite,
        black = blackAndWhite
    )
}
