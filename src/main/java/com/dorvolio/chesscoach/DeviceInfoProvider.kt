/*
 * Declares a source of device details returned as a single string.
 */
package com.dorvolio.chesscoach

interface DeviceInfoProvider {
    fun getDeviceInfo(): String
}
