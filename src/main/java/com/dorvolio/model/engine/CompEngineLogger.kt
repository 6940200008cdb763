/*
 * Implements LoggerApi without writing anything: level methods only build a formatted string and
 * drop it, logException prints the stack trace, and verbose logging reports as disabled.
 */
package com.dorvolio.model.engine

import com.dorvolio.logging.LoggerApi

class CompEngineLogger : LoggerApi {

    override fun d(tag: String, msg: String, vararg args: Any?) {
        getLogMessage(msg, *args)
    }

    override fun e(tag: String, msg: String, vararg args: Any?) {
        getLogMessage(msg, *args)
    }

    override fun w(tag: String, msg: String, vararg args: Any?) {
        getLogMessage(msg, *args)
    }

    override fun e(tag: String, t: Throwable, msg: String, vararg args: Any?) {
        getLogMessage(msg, *args)
        t.message
    }

    override fun v(tag: String, msg: String, vararg args: Any?) {
        getLogMessage(msg, *args)
    }

    override fun v(tag: String, msg: () -> String) {
        super.v(tag, msg)
    }

    override fun leaveBreadcrumb(tag: String, message: String) {
        getLogMessage("Breadcrumb${tag}", message)
    }

    override fun logException(e: Throwable) {
        e.printStackTrace()
    }

    /**
     * Skips String.format when no args are given, so a lone '%' in msg is kept as is; with args, a
     * mismatched format specifier throws.
     */
    private fun getLogMessage(msg: String, vararg args: Any?): String {
        return if (args.isEmpty()) msg else String.format(msg, *args)
    }

    override fun canLogVerbose() = false

    companion object {
        /**
         * Returns a new instance on each call.
         */
        @JvmStatic
        fun get(): LoggerApi {
            return CompEngineLogger()
        }
    }
}
