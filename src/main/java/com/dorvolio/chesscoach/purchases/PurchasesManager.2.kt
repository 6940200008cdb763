package com.dorvolio.chesscoach.purchases

import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode

import timber.log.Timber

/**
 * Network, store and already-purchased errors are skipped; any other error is logged with the
 * extra and underlying messages joined by ". ".
 */
internal fun PurchasesError.log(additionalMessage: String? = null) {
    when(code) {
        PurchasesErrorCode.NetworkError,
        PurchasesErrorCode.StoreProblemError,
        PurchasesErrorCode.ProductAlreadyPurchasedError ->
            Unit
        else -> listOfNotNull(additionalMessage, underlyingErrorMessage).joinToString(". ").let {
            Timber.e(RuntimeException(message), it)
        }
    }
}
