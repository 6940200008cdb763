/*
 * Reads and writes the AnalyticsAction subtypes as JSON objects told apart by an action string:
 * an_log_event, an_set_value or log. Each instance builds one polymorphic adapter and hands all
 * work to it. That adapter looks up each subtype's own adapter in the given Moshi.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.AnalyticsAction
import com.dorvolio.chesscoach.CoachEngine.Action.AnalyticsAction.AnalyticsLogEvent
import com.dorvolio.chesscoach.CoachEngine.Action.AnalyticsAction.AnalyticsSetValue
import com.dorvolio.chesscoach.CoachEngine.Action.AnalyticsAction.Log
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

internal class CoachEngine_Action_AnalyticsActionJsonAdapter(moshi: Moshi) :
    JsonAdapter<AnalyticsAction>() {
  /**
   * No fallback subtype is set, so reading a label other than the three registered ones fails.
   * Writing puts the action label before the subtype's own fields.
   */
  private val runtimeAdapter: JsonAdapter<AnalyticsAction> = PolymorphicJsonAdapterFactory.of(AnalyticsAction::class.java, "action")
  	.withSubtype(AnalyticsLogEvent::class.java, "an_log_event")
  	.withSubtype(AnalyticsSetValue::class.java, "an_set_value")
  	.withSubtype(Log::class.java, "log")
  	.create(AnalyticsAction::class.java, emptySet(), moshi) as JsonAdapter<AnalyticsAction>

  override fun fromJson(reader: JsonReader): AnalyticsAction? = runtimeAdapter.fromJson(reader)

  override fun toJson(writer: JsonWriter, value: AnalyticsAction?) = runtimeAdapter.toJson(writer, value)
}
