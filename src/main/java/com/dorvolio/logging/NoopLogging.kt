/*
 * Discards every log line and reports every level as disabled.
 */
package com.dorvolio.logging

object NoopLogging : LoggingInterface {
    override fun log(priority: LogPriority, tag: String, msg: String) {}
    override fun willLog(priority: LogPriority, tag: String) = false
}
