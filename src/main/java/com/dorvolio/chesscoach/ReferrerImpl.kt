/*
 * Turns the Install Referrer client's callbacks into one suspend call. The coroutine waits until
 * the setup callback or a disconnect resumes it with a referrer string or null. The connection is
 * then closed, and a non-null referrer is stored under INSTALL_REFERRER.
 */
package com.dorvolio.chesscoach

import android.content.Context
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import kotlin.coroutines.resume

/**
 * Asks Google Play's Install Referrer service where the install came from and records it as a user
 * property; nothing is recorded when the service is unavailable or has no referrer.
 */
class ReferrerImpl(
    private val context: Context,
    private val analytics: Analytics,
) : Referrer {

    override suspend fun checkInstallReferrer() {
        val client = InstallReferrerClient.newBuilder(context).build()
        val installReferrer = suspendCancellableCoroutine<String?> { continuation ->
            continuation.invokeOnCancellation { client.endConnection() }
            client.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    val referrer = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        try {
                            // A remote call to the Play service. It may throw RemoteException,
                            // which is logged and treated as no referrer.
                            client.installReferrer.installReferrer
                        } catch (e: RemoteException) {
                            Timber.w(e, "Could not read the install referrer")
                            null
                        }
                    } else {
                        null
                    }
                    // Both callbacks may fire, for example a disconnect after setup. The isActive
                    // check stops a second resume, which would throw.
                    if (continuation.isActive) continuation.resume(referrer)
                }

                override fun onInstallReferrerServiceDisconnected() {
                    if (continuation.isActive) continuation.resume(null)
                }
            })
        }
        // Reached only after a resume. If the coroutine is cancelled while waiting, the
        // invokeOnCancellation handler closes the connection instead.
        client.endConnection()
        installReferrer?.let { analytics.set(INSTALL_REFERRER, it) }
    }

    private companion object {
        const val INSTALL_REFERRER = "install_referrer"
    }
}
