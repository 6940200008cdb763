/*
 * Supplies a device id, replaced by a new one when forced.
 */
package com.dorvolio.chesscoach.database

interface DeviceIdProvider {
    fun deviceId(wantToChangeForcibly: Boolean): String
}
