/*
 * Implements LoggerApi as a singleton that discards every message, breadcrumb and exception passed
 * to it.
 */
package com.dorvolio.logging

/**
 * Drop all data logged.
 */
object NoopLogger : LoggerApi {
    /**
     * Returning false makes the interface's lazy v overload skip calling its message lambda, so no
     * verbose string is ever built.
     */
    override fun canLogVerbose(): Boolean = false

    override fun v(tag: String, msg: String, vararg args: Any?) {
        // no-op
    }

    override fun d(tag: String, msg: String, vararg args: Any?) {
        // no-op
    }

    override fun w(tag: String, msg: String, vararg args: Any?) {
        // no-op
    }

    override fun e(tag: String, msg: String, vararg args: Any?) {
        // no-op
    }

    override fun e(tag: String, error: Throwable, msg: String, vararg args: Any?) {
        // no-op
    }

    override fun leaveBreadcrumb(tag: String, breadcrumb: String) {
        // no-op
    }

    override fun logException(exception: Throwable) {
        // no-op
    }
}
