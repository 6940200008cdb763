/*
 * Exception whose message carries the engine's exit code and error-stream text.
 */
package com.dorvolio.chesscoach.chessExplanationEngine

internal class ChessEngineCrash(
    errorCode: Int,
    stdErr: String,
) : Exception("Chess engine terminated with error code $errorCode, errorStream: $stdErr")
