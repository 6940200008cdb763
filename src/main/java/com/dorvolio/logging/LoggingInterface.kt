/*
 * Contract for writing tagged log lines and reporting whether a priority and tag are enabled.
 */
package com.dorvolio.logging

interface LoggingInterface {
    fun log(priority: LogPriority, tag: String, msg: String)
    fun willLog(priority: LogPriority, tag: String): Boolean
}
