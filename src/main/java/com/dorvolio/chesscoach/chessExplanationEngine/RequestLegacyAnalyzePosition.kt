/*
 * Runs one depth-limited analysis of a stored position. Each parsed info line goes into an
 * unbounded channel, and a null goes in when bestmove arrives. Each result() call takes the next
 * item, so callers can read updates until null marks the end.
 */
package com.dorvolio.chesscoach.chessExplanationEngine

import kotlinx.coroutines.channels.Channel

internal class RequestLegacyAnalyzePosition(
  private val fen: String,
  private val depth: Int,
  private val uciOptions: Map<String, Any?>
) : ChessEngineRequest<UciSearchInfo?>() {
  private val asyncResponse = Channel<UciSearchInfo?>(Int.MAX_VALUE)

  /**
   * The currentCeeFen argument is ignored, and the stored fen is always the one sent.
   */
  override fun uciRequest(currentCeeFen: String): UciRequest {
    return UciRequest(
        uciOptions = uciOptions,
        uciCommands = listOf("position fen $fen", "go depth ${depth}")
    )
  }

  override suspend fun handleUciLine(chessEngineLine: ChessEngineLine): Boolean {
    if (chessEngineLine.command() == "bestmove") {
      asyncResponse.trySend(null)
      return true
    } else if (chessEngineLine.command() == "info") {
      UciSearchInfo.parseUciInfo(chessEngineLine.str)?.let { searchInfo ->
        asyncResponse.send(searchInfo)
      }
    }
    return false
  }

  override suspend fun result(): UciSearchInfo? {
    return asyncResponse.receive()
  }
}
