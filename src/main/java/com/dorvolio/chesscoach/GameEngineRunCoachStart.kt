/*
 * Starts the coach engine, suspending until its start call returns.
 */
package com.dorvolio.chesscoach

internal suspend fun GameEngine.runCoachStart() {
    coachEngine.start()
}
