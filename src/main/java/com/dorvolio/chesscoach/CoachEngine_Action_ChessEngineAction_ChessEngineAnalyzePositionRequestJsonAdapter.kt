/*
 * Converts the analyze-position request between JSON and its Kotlin object. Reading collects five
 * fields in any key order into nullable locals and builds the request only after the object is
 * closed, throwing if any field is absent or null. Writing emits the same five keys in a fixed
 * order. Two keys are snake_case in JSON but camelCase in Kotlin, so the options list, the error
 * names and the names written in toJson must stay in step.
 */
package com.dorvolio.chesscoach

import N5.w_2

import o5.E_2
import o5.J_2
import o5.l_2
import o5.o_2
import o5.q_2

import q5.f_2

internal class CoachEngine_Action_ChessEngineAction_ChessEngineAnalyzePositionRequestJsonAdapter(
  moshi: E_2,
) : l_2<CoachEngine.Action.ChessEngineAction.ChessEngineAnalyzePositionRequest>() {
  /**
   * The position of each name is the index that the when in fromJson matches: 0 is initialFen and
   * 4 is moves, so reordering this list means renumbering those branches.
   */
  private val options: o_2 = o_2.a(
      "initialFen", "fen", "komodo_level",
      "komodo_depth", "moves"
  )

  private val stringAdapter: l_2<String> = moshi.c(String::class.java, w_2.a, "initialFen")

  private val intAdapter: l_2<Int> = moshi.c(Int::class.javaPrimitiveType!!, w_2.a, "komodoLevel")

  private val listOfStringAdapter: l_2<List<String>> =
      moshi.c(J_2.f(List::class.java, String::class.java), w_2.a, "moves")

  override fun fromJson(reader: q_2): CoachEngine.Action.ChessEngineAction.ChessEngineAnalyzePositionRequest {
    var initialFen: String? = null
    var fen: String? = null
    var komodoLevel: Int? = null
    var komodoDepth: Int? = null
    var moves: List<String>? = null
    reader.b()
    while (reader.C()) {
      // An index of -1 is a name not in options, and it sets no field.
      when (reader.i0(options)) {
        -1 -> {
          reader.k0()
          reader.l0()
        }
        // An explicit JSON null for a present key throws at once, apart from the missing-key check
        // after the loop. A repeated key overwrites the earlier value, so the last one wins.
        0 -> initialFen = stringAdapter.fromJson(reader) ?:
            throw f_2.j("initialFen", "initialFen",
      reader)
        1 -> fen = stringAdapter.fromJson(reader) ?:
            throw f_2.j("fen", "fen", reader)
        2 -> komodoLevel = intAdapter.fromJson(reader) ?:
            throw f_2.j("komodoLevel", "komodo_level",
      reader)
        3 -> komodoDepth = intAdapter.fromJson(reader) ?:
            throw f_2.j("komodoDepth", "komodo_depth",
      reader)
        4 -> moves = listOfStringAdapter.fromJson(reader) ?:
            throw f_2.j("moves", "moves", reader)
      }
    }
    reader.h()
    // Missing keys are caught only here, after the whole object is read. For example, a body with
    // fen and moves but no komodo_depth throws, naming komodoDepth and komodo_depth.
    return CoachEngine.Action.ChessEngineAction.ChessEngineAnalyzePositionRequest(
        initialFen = initialFen ?: throw f_2.e("initialFen", "initialFen", reader),
        fen = fen ?: throw f_2.e("fen", "fen", reader),
        komodoLevel = komodoLevel ?: throw f_2.e("komodoLevel", "komodo_level", reader),
        komodoDepth = komodoDepth ?: throw f_2.e("komodoDepth", "komodo_depth", reader),
        moves = moves ?: throw f_2.e("moves", "moves", reader)
    )
  }

  override fun toJson(writer: o5.w_2,
      value_: CoachEngine.Action.ChessEngineAction.ChessEngineAnalyzePositionRequest?) {
    // A null request cannot be written directly.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    // Keys are written with the same JSON names that options matches, so the output reads back
    // through fromJson.
    writer.F("initialFen")
    stringAdapter.toJson(writer, value_.initialFen)
    writer.F("fen")
    stringAdapter.toJson(writer, value_.fen)
    writer.F("komodo_level")
    intAdapter.toJson(writer, value_.komodoLevel)
    writer.F("komodo_depth")
    intAdapter.toJson(writer, value_.komodoDepth)
    writer.F("moves")
    listOfStringAdapter.toJson(writer, value_.moves)
    writer.o()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(CoachEngine.Action.ChessEngineAction.ChessEngineAnalyzePositionRequest)"
}
