package com.dorvolio.chesscoach.iterable

interface IterableUserProperties {
    suspend fun updateUserProperties(data: IterableUserData, dataAsString: String)
}
