/*
 * Converts a DatabaseUpdate action to and from a JSON object with two required members, collection
 * and document, each handled by a delegate adapter taken from Moshi at construction. Reading
 * matches keys against the option table, skips any other key together with its value, and builds
 * the action only after the object closes. Writing emits collection, then document.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.DataStoreAction.DatabaseUpdate
import com.dorvolio.chesscoach.database.DatabaseCollection
import com.dorvolio.chesscoach.database.DatabaseDocument
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CoachEngine_Action_DataStoreAction_DatabaseUpdateJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DatabaseUpdate>() {
  /**
   * Position 0 is collection and position 1 is document, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("collection", "document")

  private val databaseCollectionAdapter: JsonAdapter<DatabaseCollection> =
      moshi.adapter(DatabaseCollection::class.java, emptySet(), "collection")

  private val databaseDocumentAdapter: JsonAdapter<DatabaseDocument> =
      moshi.adapter(DatabaseDocument::class.java, emptySet(), "document")

  public override fun toString(): String = buildString(71) { append("GeneratedJsonAdapter(CoachEngine.Action.DataStoreAction.DatabaseUpdate)") }

  public override fun fromJson(reader: JsonReader): DatabaseUpdate {
    var collection: DatabaseCollection? = null
    var document: DatabaseDocument? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, at the point it is read, rather than being treated as
        // absent.
        0 -> collection = databaseCollectionAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("collection", "collection", reader)
        1 -> document = databaseDocumentAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("document", "document", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes both the unknown name and its whole value, including nested objects, so the
          // loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"collection": ...} alone, the loop ends without a document, and this throws a
    // missing-property error naming document.
    return DatabaseUpdate(
        collection = collection ?: throw Util.missingProperty("collection", "collection", reader),
        document = document ?: throw Util.missingProperty("document", "document", reader)
    )
  }

  /**
   * Throws on a null value; callers that may pass null must wrap this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: DatabaseUpdate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("collection")
    databaseCollectionAdapter.toJson(writer, value_.collection)
    writer.name("document")
    databaseDocumentAdapter.toJson(writer, value_.document)
    writer.endObject()
  }
}
