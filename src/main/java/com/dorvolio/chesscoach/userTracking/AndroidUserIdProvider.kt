/*
 * Keeps two user ids for tracking in one private "user_id" preferences file under separate keys: a
 * local id and a shared id. The tracking id is the shared id when one is set, otherwise the local
 * id. On sign-out or account deletion, the local preference's generate is called and the shared id
 * is set to null.
 */
package com.dorvolio.chesscoach.userTracking

import android.content.Context
import androidx.core.content.edit
import com.dorvolio.chesscoach.CachedPreference
import java.util.UUID

class AndroidUserIdProvider(context: Context) : UserIdProvider {
    companion object {
        private const val USER_ID = "user_id"
        private const val SHARED_USER_ID = "shared_user_id"
    }

    private val local = context.userIdCachedPreference(USER_ID)
    private val shared = context.userIdCachedPreference(SHARED_USER_ID)

    private fun Context.userIdCachedPreference(preferenceKey: String): CachedPreference<String?> {
        // Both preferences share this file, and a fresh random UUID string is supplied as the
        // default value.
        val sp = getSharedPreferences("user_id", Context.MODE_PRIVATE)
        return CachedPreference(
            getFromPrefs = {
                sp.getString(preferenceKey, null)
            },
            saveToPrefs = { nullableValue ->
                sp.edit(commit = false) {
                    putString(preferenceKey, nullableValue)
                }
            },
            defaultValue = {
                UUID.randomUUID().toString()
            },
        )
    }

    override fun userIdForTracking() = shared.mayBeNull ?: localUserId()

    override fun clearIdsForTrackingOnSignOutOrAccountDelete() {
        local.generate()
        shared.update(null)
    }

    override fun localUserId() = local.notNull!!
    override fun updateSharedIdForTracking(id: String) = shared.update(id)
}
