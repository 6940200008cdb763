package com.dorvolio.chesscoach.iterable

interface Iterable {

    fun maybeUpdateEmail(userId: String)

    /**
     * In IterableImpl, onSuccess runs only after the SDK accepts the ID.
     */
    fun updateUserId(userId: String, onSuccess: () -> Unit)

    /**
     * Called after signout.
     */
    fun didSignOut()

    /**
     * Called after deleting a user.
     */
    fun didDeleteUser()

    suspend fun updateUserProperties(data: IterableUserData, dataAsString: String)
}
