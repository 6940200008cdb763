/*
 * Ignores all monitoring calls; localTrace still runs and returns its block, so traced code
 * behaves the same without monitoring.
 */
package com.dorvolio.logging

object NoopMonitoring : MonitoringInterface {
    override fun logActionableNonFatal(message: String, exception: Throwable) {}
    override fun logNonFatalError(exception: Throwable) {}
    override fun <T> localTrace(name: String, block: () -> T): T {
        return block()
    }
    override fun initUser(userId: Long, username: String) {}

    override fun leaveBreadcrumb(breadcrumb: String) {}
    override fun setFlagValue(flagName: String, value: Any) {}
}
