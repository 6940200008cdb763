/*
 * Contract for requesting a phrase translation, delivered through a callback that receives null
 * when no result arrives.
 */
package com.dorvolio.chesscoach.translation

import com.dorvolio.chesscoach.cloudFunctions.CloudApiResult

fun interface TranslationGetFromBackend {
    fun makeRequest(
        translationPhrase: TranslationPhrase,
        onCompleteBackendRequestWithSuccessOrError: (CloudApiResult?) -> Unit
    )
}
