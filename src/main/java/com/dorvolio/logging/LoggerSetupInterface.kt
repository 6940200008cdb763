/*
 * Holds swappable monitoring and logging implementations as mutable properties.
 */
package com.dorvolio.logging

interface LoggerSetupInterface {
    var monitoring: MonitoringInterface
    var logging: LoggingInterface
}
