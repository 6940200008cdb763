/*
 * Timber tree that forwards only warnings and errors to Crashlytics. The message is logged,
 * prefixed with "[tag] " when a tag exists. An exception is also recorded: the given one, or a
 * fresh RuntimeException when none was passed.
 */
package com.dorvolio.chesscoach

import android.util.Log

import com.dorvolio.chesscoach.userTracking.TrackingManager

import timber.log.Timber

class LogDispatcher(private val trackingManager: TrackingManager) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val formattedMessage = tag?.let { "[$it] " }.orEmpty() + message
        trackingManager.firebaseCrashlytics.log(formattedMessage)
        trackingManager.firebaseCrashlytics.recordException(t ?: RuntimeException())
    }

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return priority >= Log.WARN
    }

}
