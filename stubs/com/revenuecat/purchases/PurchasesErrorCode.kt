// Stand-in for RevenueCat's PurchasesErrorCode (purchases SDK, not served): the error codes the app
// names, each with its description; the code numbers are the stand-in's own.
package com.revenuecat.purchases

enum class PurchasesErrorCode(val code: Int, val description: String) {
    UnknownError(0, "Unknown error."),
    StoreProblemError(1, "There was a problem with the store."),
    PurchaseInvalidError(2, "One or more of the arguments provided are invalid."),
    ProductAlreadyPurchasedError(3, "This product is already active for the user."),
    NetworkError(4, "Error performing request."),
    InsufficientPermissionsError(5, "App does not have sufficient permissions to make purchases."),
    PaymentPendingError(6, "The payment is pending."),
}
