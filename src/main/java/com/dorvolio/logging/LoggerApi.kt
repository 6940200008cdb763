package com.dorvolio.logging

/**
 * Logging interface. Verbose messages can be passed lazily so they are only built
 * when verbose logging is enabled.
 */
interface LoggerApi {
    fun canLogVerbose(): Boolean

    fun v(tag: String, msg: String, vararg args: Any?)

    /**
     * The lambda runs only when canLogVerbose() is true, so a costly message is never built when
     * verbose logging is off. It is passed on without format args.
     */
    fun v(tag: String, lazyMsg: () -> String) {
        if (canLogVerbose()) {
            v(tag, lazyMsg())
        }
    }

    fun d(tag: String, msg: String, vararg args: Any?)

    fun w(tag: String, msg: String, vararg args: Any?)

    fun e(tag: String, msg: String, vararg args: Any?)

    fun e(tag: String, error: Throwable, msg: String, vararg args: Any?)

    fun leaveBreadcrumb(tag: String, breadcrumb: String)

    fun logException(exception: Throwable)
}
