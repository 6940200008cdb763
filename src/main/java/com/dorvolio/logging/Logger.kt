/*
 * Provides static-style logging entry points that check TheLogger.willLog before building a
 * message, so disabled levels skip stack-trace formatting and, in the lazy overloads, the message
 * lambda itself. Any attached throwable is still sent to logNonFatalError when the log line is
 * suppressed. Monitoring calls are forwarded unchanged to the delegate, and helper functions
 * derive log tags from classes.
 */
package com.dorvolio.logging

import java.io.PrintWriter
import java.io.StringWriter

object Logger : MonitoringInterface {
    private val delegate = TheLogger

    @JvmStatic
    fun v(tag: String, msg: String) {
        doLog(LogPriority.VERBOSE, tag, msg)
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        doLog(LogPriority.DEBUG, tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        doLog(LogPriority.INFO, tag, msg)
    }

    @JvmStatic
    fun w(tag: String, msg: String) {
        doLog(LogPriority.WARN, tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        doLog(LogPriority.ERROR, tag, msg)
    }

    private fun doLog(
        priority: LogPriority,
        tag: String,
        msg: String,
        error: Throwable? = null,
    ) {
        // The message, including any stack trace, is built only when this priority and tag are
        // enabled.
        if (TheLogger.willLog(priority, tag)) {
            TheLogger.log(priority, tag, getLogMessage(msg, error))
        }
        // Runs outside the willLog check, so errors are reported even when nothing is written to
        // the log.
        error?.let(::logNonFatalError)
    }

    @JvmStatic
    fun v(tag: String, lazyMsg: () -> String) = lazyLog(LogPriority.VERBOSE, tag, null, lazyMsg)
    fun d(tag: String, lazyMsg: () -> String) = lazyLog(LogPriority.DEBUG, tag, null, lazyMsg)
    fun i(tag: String, lazyMsg: () -> String) = lazyLog(LogPriority.INFO, tag, null, lazyMsg)
    fun w(tag: String, lazyMsg: () -> String) = lazyLog(LogPriority.WARN, tag, null, lazyMsg)
    fun e(tag: String, lazyMsg: () -> String) = lazyLog(LogPriority.ERROR, tag, null, lazyMsg)

    @JvmStatic
    fun e(tag: String, error: Throwable, msg: String) = doLog(LogPriority.ERROR, tag, msg, error)

    @JvmStatic
    fun w(tag: String, error: Throwable, msg: String) = doLog(LogPriority.WARN, tag, msg, error)

    fun e(tag: String, error: Throwable, lazyMsg: () -> String) =
        lazyLog(LogPriority.ERROR, tag, error, lazyMsg)

    fun w(tag: String, error: Throwable, lazyMsg: () -> String) =
        lazyLog(LogPriority.WARN, tag, error, lazyMsg)

    /**
     * Returns msg unchanged without an error; otherwise appends a newline and the full
     * printStackTrace output.
     */
    fun getLogMessage(msg: String, error: Throwable?) =
        error?.let {
            val writer = StringWriter()
            val printWriter = PrintWriter(writer)
            it.printStackTrace(printWriter)
            // Flushes so the StringWriter holds the whole trace before it is read.
            printWriter.flush()
            val stackTrace = writer.toString()
            "$msg\n$stackTrace"
        } ?: msg

    fun lazyLog(priority: LogPriority, tag: String, error: Throwable?, lazyMsg: () -> String) {
        if (TheLogger.willLog(priority, tag)) {
            // lazyMsg is invoked only here, so it is never evaluated for disabled levels.
            TheLogger.log(priority, tag, getLogMessage(lazyMsg(), error))
        }
        error?.let(::logNonFatalError)
    }

    fun willLog(priority: LogPriority, tag: String) = TheLogger.willLog(priority, tag)

    /**
     * Uses the fully qualified name, unlike tagForClass, so classes with the same simple name in
     * different packages get distinct tags.
     */
    @JvmStatic
    fun uniqueTagForClass(theClass: Class<*>) = theClass.name

    @JvmStatic
    fun tagForClass(theClass: Class<*>) = theClass.simpleName

    @JvmStatic
    fun tagForClass(theClass: Class<*>, prefix: String) = prefix + theClass.simpleName

    /**
     * For a class named Foo this yields "LccLog-Foo".
     */
    @JvmStatic
    fun tagForLiveClass(theClass: Class<*>) = tagForClass(theClass, "LccLog-")

    override fun <T> localTrace(name: String, block: () -> T): T {
        return delegate.localTrace(name, block)
    }

    override fun logNonFatalError(exception: Throwable) {
        delegate.logNonFatalError(exception)
    }

    override fun logActionableNonFatal(message: String, exception: Throwable) {
        delegate.logActionableNonFatal(message, exception)
    }

    override fun leaveBreadcrumb(breadcrumb: String) {
        delegate.leaveBreadcrumb(breadcrumb)
    }

    override fun setFlagValue(flagName: String, value: Any) {
        delegate.setFlagValue(flagName, value)
    }

    override fun initUser(userId: Long, username: String) {
        delegate.initUser(userId, username)
    }
}
