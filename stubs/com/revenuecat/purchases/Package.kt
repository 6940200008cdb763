// Stand-in for RevenueCat's Package (purchases SDK, not served): one product of an offering, as the
// paywall hands it to a purchase.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreProduct

class Package(
    val identifier: String,
    val product: StoreProduct,
) {
    override fun toString() = "Package($identifier, ${product.id})"
}
