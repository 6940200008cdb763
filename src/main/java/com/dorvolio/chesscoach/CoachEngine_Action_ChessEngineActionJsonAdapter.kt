/*
 * Reads and writes ChessEngineAction subtypes as JSON objects marked by an action label:
 * analyze_position, fetch_bot_chat, fetch_bot_move or stop_engine. Both directions go through one
 * polymorphic adapter, built once per instance. It is built from a copy of the given Moshi that
 * holds one extra adapter, for StopEngine.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.ChessEngineAction
import com.dorvolio.chesscoach.CoachEngine.Action.ChessEngineAction.ChessEnginePushMovesAndAnalyzePositionRequest
import com.dorvolio.chesscoach.CoachEngine.Action.ChessEngineAction.FetchBotChat
import com.dorvolio.chesscoach.CoachEngine.Action.ChessEngineAction.FetchBotMove
import com.dorvolio.chesscoach.CoachEngine.Action.ChessEngineAction.StopEngine
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import dev.zacsweers.moshix.sealed.runtime.`internal`.ObjectJsonAdapter
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

internal class CoachEngine_Action_ChessEngineActionJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChessEngineAction>() {
  /**
   * The StopEngine type gets an ObjectJsonAdapter wrapping the StopEngine value itself. It is
   * registered in a builder copy, so the caller's Moshi stays unchanged. typeOf(...).javaType is
   * why the ExperimentalStdlibApi opt-in is needed.
   */
  @OptIn(ExperimentalStdlibApi::class)
  private val runtimeAdapter: JsonAdapter<ChessEngineAction> = PolymorphicJsonAdapterFactory.of(ChessEngineAction::class.java, "action")
  	.withSubtype(ChessEnginePushMovesAndAnalyzePositionRequest::class.java, "analyze_position")
  	.withSubtype(FetchBotChat::class.java, "fetch_bot_chat")
  	.withSubtype(FetchBotMove::class.java, "fetch_bot_move")
  	.withSubtype(StopEngine::class.java, "stop_engine")
  	.create(ChessEngineAction::class.java, emptySet(), moshi.newBuilder().add(typeOf<StopEngine>().javaType,
      ObjectJsonAdapter(StopEngine)).build()) as JsonAdapter<ChessEngineAction>

  override fun fromJson(reader: JsonReader): ChessEngineAction? = runtimeAdapter.fromJson(reader)

  override fun toJson(writer: JsonWriter, value: ChessEngineAction?) = runtimeAdapter.toJson(writer, value)
}
