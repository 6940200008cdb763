package com.dorvolio.chessboard

import com.dorvolio.entities.SimpleGameResult

/**
 * Each chess variant can have different (more) ways (statuses) to finish the game
 */
interface GameResultWithReason {
    /**
     * The plain win, draw or other outcome behind a variant's reason.
     */
    val simpleResult: SimpleGameResult
}
