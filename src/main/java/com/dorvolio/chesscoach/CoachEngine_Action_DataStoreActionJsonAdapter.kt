/*
 * Reads and writes any DataStoreAction by delegating to a polymorphic adapter, which chooses the
 * concrete subtype from the "action" label in the JSON object.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.DataStoreAction
import com.dorvolio.chesscoach.CoachEngine.Action.DataStoreAction.SetIterableProperties
import com.dorvolio.chesscoach.CoachEngine.Action.DataStoreAction.StateFileUpdate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

public class CoachEngine_Action_DataStoreActionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DataStoreAction>() {
  private val runtimeAdapter: JsonAdapter<DataStoreAction>

  init {
    // The labels map one to one: "database_update", "set_iterable_properties" and
    // "state_file_update". An object whose label is none of these cannot be read, since no
    // fallback subtype is registered.
    runtimeAdapter =
        PolymorphicJsonAdapterFactory.of(DataStoreAction::class.java, "action").withSubtype(DataStoreAction.DatabaseUpdate::class.java,
        "database_update").withSubtype(SetIterableProperties::class.java,
        "set_iterable_properties").withSubtype(StateFileUpdate::class.java,
        "state_file_update").create(DataStoreAction::class.java, emptySet(), moshi) as JsonAdapter<DataStoreAction>
  }

  public override fun fromJson(reader: JsonReader): DataStoreAction? = runtimeAdapter.fromJson(reader)

  public override fun toJson(writer: JsonWriter, value_: DataStoreAction?): Unit =
      runtimeAdapter.toJson(writer, value_)
}
