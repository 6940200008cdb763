/*
 * TheLogger is a singleton that forwards each logging and monitoring call to one of two
 * replaceable delegates: `log` and `willLog` go to `logging`, and every other call goes to
 * `monitoring`. The delegates start as NoopMonitoring and NoopLogging. Results such as the return
 * value of localTrace come straight from the delegate.
 */
package com.dorvolio.logging

object TheLogger : LoggerSetupInterface, LoggingInterface, MonitoringInterface {

    /**
     * Reassigning this changes where all later monitoring calls go. Calls made earlier went to
     * whichever delegate was set at that time.
     */
    override var monitoring: MonitoringInterface = NoopMonitoring
    override var logging: LoggingInterface = NoopLogging

    override fun initUser(userId: Long, username: String) {
        monitoring.initUser(userId, username)
    }


    override fun leaveBreadcrumb(breadcrumb: String) {
        monitoring.leaveBreadcrumb(breadcrumb)
    }

    override fun <T> localTrace(name: String, block: () -> T): T {
        return monitoring.localTrace(name, block)
    }


    override fun log(priority: LogPriority, tag: String, msg: String) {
        logging.log(priority, tag, msg)
    }


    override fun logActionableNonFatal(message: String, exception: Throwable) {
        monitoring.logActionableNonFatal(message, exception)
    }


    override fun logNonFatalError(exception: Throwable) {
        monitoring.logNonFatalError(exception)
    }

    override fun setFlagValue(flagName: String, value: Any) {
        monitoring.setFlagValue(flagName, value)
    }

    /**
     * Callers can ask the logging delegate whether a message would be logged before building it.
     */
    override fun willLog(priority: LogPriority, tag: String): Boolean {
        return logging.willLog(priority, tag)
    }

}
