/*
 * Supplies the local user id and the shared tracking id.
 */
package com.dorvolio.chesscoach.userTracking

interface UserIdProvider {
    fun userIdForTracking(): String
    fun updateSharedIdForTracking(id: String)
    fun clearIdsForTrackingOnSignOutOrAccountDelete()
    fun localUserId(): String
}
