/*
 * Declares a single suspending call, checkInstallReferrer, that returns no result.
 */
package com.dorvolio.chesscoach

interface Referrer {
    suspend fun checkInstallReferrer()
}
