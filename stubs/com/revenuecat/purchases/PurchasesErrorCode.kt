// Stand-in for RevenueCat's PurchasesErrorCode (purchases SDK, not served by any registry): the
// error codes the app names.
package com.revenuecat.purchases

enum class PurchasesErrorCode {
    UnknownError,
    NetworkError,
    ProductAlreadyPurchasedError,
    InsufficientPermissionsError,
    PaymentPendingError,
    PurchaseInvalidError,
    StoreProblemError,
}
