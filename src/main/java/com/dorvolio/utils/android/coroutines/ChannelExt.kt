/*
 * Sends without suspending and throws when the channel is full or closed.
 */
package com.dorvolio.utils.android.coroutines

import kotlinx.coroutines.channels.SendChannel

inline fun <E> SendChannel<E>.doSend(element: E) {
    trySend(element).getOrThrow()
}
