// Stand-in for RevenueCat's store product models (com.revenuecat.purchases is not served): a subscription
// product with its price and its purchase options; on Google Play the id is "productId:basePlanId".
package com.revenuecat.purchases.models

interface StoreProduct {
    val id: String
    val price: Price
    val subscriptionOptions: SubscriptionOptions?
}

data class Price(
    val formatted: String,
    val amountMicros: Long,
    val currencyCode: String,
)

/** One way to buy a product: its base plan, or an offer such as a free trial. */
data class SubscriptionOption(
    val id: String,
    val productId: String,
)

data class SubscriptionOptions(
    val basePlan: SubscriptionOption?,
    val freeTrial: SubscriptionOption?,
)

data class GoogleStoreProduct(
    val productId: String,
    val basePlanId: String,
    override val price: Price,
    override val subscriptionOptions: SubscriptionOptions?,
) : StoreProduct {
    override val id: String get() = "$productId:$basePlanId"
}

val StoreProduct.googleProduct: GoogleStoreProduct?
    get() = this as? GoogleStoreProduct

/** A completed store purchase. */
data class StoreTransaction(
    val orderId: String?,
    val productIds: List<String>,
)
