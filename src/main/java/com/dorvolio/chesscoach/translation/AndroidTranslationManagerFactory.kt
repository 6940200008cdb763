/*
 * Builds a TranslationManagerImplementation from the request manager and analytics held by the
 * factory, using the events sink given to initTranslation. Each call creates a new manager.
 */
package com.dorvolio.chesscoach.translation

import com.dorvolio.chesscoach.Analytics
import com.dorvolio.chesscoach.TranslationEvent
import com.dorvolio.chesscoach.cloudFunctions.ApiRequestManager

class AndroidTranslationManagerFactory(
    private val apiRequestManager: ApiRequestManager,
    private val analytics: Analytics,
) : TranslationManagerFactory {

    override fun initTranslation(
        eventsSink: (TranslationEvent) -> Unit,
    ): TranslationManager =
        TranslationManagerImplementation(
            apiRequestManager = apiRequestManager,
            eventsSink = eventsSink,
            analytics = analytics,
        )
}
