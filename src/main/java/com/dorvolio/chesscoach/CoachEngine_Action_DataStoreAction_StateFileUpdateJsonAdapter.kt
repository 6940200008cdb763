/*
 * Converts a StateFileUpdate action to and from a JSON object with a required collection and a
 * required array of documents under "data". The list goes through a delegate built from a
 * parameterized type, so Moshi's DatabaseDocument adapter reads and writes each array element.
 * Reading skips unknown keys and checks that both members are present once the object closes;
 * writing emits collection, then data.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.DataStoreAction.StateFileUpdate
import com.dorvolio.chesscoach.database.DatabaseCollection
import com.dorvolio.chesscoach.database.DatabaseDocument
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CoachEngine_Action_DataStoreAction_StateFileUpdateJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StateFileUpdate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("collection", "data")

  private val databaseCollectionAdapter: JsonAdapter<DatabaseCollection> =
      moshi.adapter(DatabaseCollection::class.java, emptySet(), "collection")

  /**
   * Types.newParameterizedType keeps the element type at runtime; a raw List class would not tell
   * Moshi which element adapter to use.
   */
  private val listOfDatabaseDocumentAdapter: JsonAdapter<List<DatabaseDocument>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DatabaseDocument::class.java),
      emptySet(), "data")

  public override fun toString(): String = buildString(72) { append("GeneratedJsonAdapter(CoachEngine.Action.DataStoreAction.StateFileUpdate)") }

  public override fun fromJson(reader: JsonReader): StateFileUpdate {
    var collection: DatabaseCollection? = null
    var data_: List<DatabaseDocument>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> collection = databaseCollectionAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("collection", "collection", reader)
        // An empty array is accepted and gives an empty list; only a JSON null or a missing key is
        // rejected.
        1 -> data_ = listOfDatabaseDocumentAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StateFileUpdate(
        collection = collection ?: throw Util.missingProperty("collection", "collection", reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  /**
   * Writes both keys with no check on list size, so an empty list is passed to the delegate like
   * any other.
   */
  public override fun toJson(writer: JsonWriter, value_: StateFileUpdate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("collection")
    databaseCollectionAdapter.toJson(writer, value_.collection)
    writer.name("data")
    listOfDatabaseDocumentAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
