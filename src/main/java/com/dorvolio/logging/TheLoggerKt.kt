/*
 * Exposes TheLogger under two interfaces. The cast succeeds because TheLogger implements
 * MonitoringInterface.
 */
package com.dorvolio.logging

val LoggerSetup: LoggerSetupInterface = TheLogger
val Monitoring: MonitoringInterface = LoggerSetup as MonitoringInterface
