/*
 * Keeps a random UUID device id in its own shared preferences and caches it in memory. A forced
 * request writes a fresh UUID and makes it the cached value from then on.
 */
package com.dorvolio.chesscoach.database

import android.content.Context

import androidx.core.content.edit

import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

class DeviceIdProviderImpl(context: Context) : DeviceIdProvider {

    private val preferences =
        context.getSharedPreferences("DeviceIdProvider", Context.MODE_PRIVATE)

    /**
     * Must be declared after preferences, which it reads. A missing or blank stored id is replaced
     * by a newly saved one.
     */
    private var atomicCachedDeviceIdReference =
        AtomicReference<String>(preferences.getString(DEVICE_ID, null)?.takeIf { it.isNotBlank() }
            ?: generate())

    private fun generate(): String =
        UUID.randomUUID().toString().also { generatedDeviceId ->
            preferences.edit { putString(DEVICE_ID, generatedDeviceId) }
        }

    override fun deviceId(wantToChangeForcibly: Boolean): String = if (wantToChangeForcibly) {
        generate().also { newDeviceId ->
            atomicCachedDeviceIdReference.set(newDeviceId)
        }
    } else {
        atomicCachedDeviceIdReference.get()
    }

    companion object {
        private const val DEVICE_ID = "device_id"
    }
}
