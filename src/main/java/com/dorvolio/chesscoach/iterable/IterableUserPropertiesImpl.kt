package com.dorvolio.chesscoach.iterable

import com.iterable.iterableapi.IterableApi
import com.squareup.moshi.Moshi
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.concurrent.CancellationException

class IterableUserPropertiesImpl(moshi: Moshi) : IterableUserProperties {

    private val iterableUserDataAdapter = moshi.adapter(IterableUserData::class.java)

    private fun IterableUserData.toJsonValue(): Map<String, Any?> {
        return iterableUserDataAdapter.toJsonValue(this) as Map<String, Any?>
    }

    @DelicateCoroutinesApi
    private val userPropertiesCoroutineContext = newSingleThreadContext("IterableUserProperties")
    private var lastDataAsString: String? = null

    override suspend fun updateUserProperties(data: IterableUserData, dataAsString: String) {
        withContext(userPropertiesCoroutineContext) {
            if (lastDataAsString == dataAsString) return@withContext
            // Cancellation propagates; other failures leave lastDataAsString unchanged so the next call retries.
            runCatching {
                IterableApi.getInstance().updateUser(JSONObject(data.toJsonValue()))
            }.onFailure {
                if (it is CancellationException) throw it
            }.onSuccess {
                lastDataAsString = dataAsString
            }
        }
    }
}
