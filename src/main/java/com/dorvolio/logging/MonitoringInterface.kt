/*
 * Contract for error reporting, breadcrumbs, flag values, user identity and tracing; localTrace
 * wraps a block and returns a T, and logActionableNonFatal's message defaults to "Non-Fatal".
 */
package com.dorvolio.logging

interface MonitoringInterface {
    fun <T> localTrace(name: String, block: () -> T): T
    fun logNonFatalError(exception: Throwable)
    fun logActionableNonFatal(message: String = "Non-Fatal", exception: Throwable)
    fun leaveBreadcrumb(breadcrumb: String)
    fun setFlagValue(flagName: String, value: Any)
    fun initUser(userId: Long, username: String)
}
