package com.dorvolio.entities

/**
 * The outcome of a game as a PGN result token gives it: "1-0", "0-1", "1/2-1/2" or "*".
 */
enum class SimpleGameResult(val pgnString: String) {
    WHITE_WINS(GameScore.PGN_WHITE_WINS),
    BLACK_WINS(GameScore.PGN_BLACK_WINS),
    DRAW(GameScore.GAME_DRAWN),
    OTHER(GameScore.GAME_GOES),
    ;
}
