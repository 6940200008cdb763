/*
 * Adapts LoggerApi calls by tagging each message with the caller's tag and logging it at the
 * matching level. Verbose checks report false, and exception and breadcrumb reports are discarded.
 */
package com.dorvolio.chesscoach

import com.dorvolio.logging.LoggerApi
import timber.log.Timber

/**
 * Implementation of [LoggerApi] that forwards to Timber.
 */
private object KomodoLogger : LoggerApi {
    override fun d(tag: String, msg: String, vararg args: Any?) {
        // Timber.tag applies only to the next log call, so each method sets the tag immediately
        // before logging.
        Timber.tag(tag).d(msg, *args)
    }

    override fun e(tag: String, msg: String, vararg args: Any?) {
        Timber.tag(tag).e(msg, *args)
    }

    override fun v(tag: String, lazyMsg: () -> String) {
        super.v(tag, lazyMsg)
    }

    override fun w(tag: String, msg: String, vararg args: Any?) {
        Timber.tag(tag).w(msg, *args)
    }

    override fun e(tag: String, error: Throwable, msg: String, vararg args: Any?) {
        Timber.tag(tag).e(error, msg, *args)
    }

    override fun v(tag: String, msg: String, vararg args: Any?) {
        Timber.tag(tag).v(msg, *args)
    }

    override fun canLogVerbose(): Boolean = false

    // Intentionally no-ops.
    override fun logException(exception: Throwable) { }
    override fun leaveBreadcrumb(tag: String, breadcrumb: String) { }
}
