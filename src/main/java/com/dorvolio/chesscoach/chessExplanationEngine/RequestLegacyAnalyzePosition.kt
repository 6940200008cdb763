package com.dorvolio.chesscoach.chessExplanationEngine

import L3.e0_2

import t3.b_2

class RequestLegacyAnalyzePosition(
  private val fen: String,
  private val depth: Int,
  private val uciOptions: Map<String, Any?>
) : ChessEngineRequest<UciSearchInfo>() {
  private val asyncResponse = b_2<UciSearchInfo?>(Int.MAX_VALUE)

  override fun uciRequest(): UciRequest {
    // UCI needs the position set before the search. For example, depth 12 sends "go depth 12".
    return UciRequest(
        options = uciOptions,
        commands = listOf("position fen $fen", "go depth ${depth}")
    )
  }

  override suspend fun handleUciLine(chessEngineLine: ChessEngineLine): Boolean {
    // Only bestmove returns true. Info lines that fail to parse are dropped.
    if (chessEngineLine.command() == "bestmove") {
      asyncResponse.d(null)
      return true
    } else if (chessEngineLine.command() == "info") {
      UciSearchInfo.parseUciInfo(chessEngineLine.str)?.let { searchInfo ->
        asyncResponse.c(searchInfo)
      }
    }
    return false
  }

  override suspend fun result(): UciSearchInfo? {
    return asyncResponse.p0()
  }
}
