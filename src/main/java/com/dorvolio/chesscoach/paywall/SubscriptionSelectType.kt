/*
 * The two billing periods a subscription choice can refer to.
 */
package com.dorvolio.chesscoach.paywall

enum class SubscriptionSelectType {
    YEARLY,
    MONTHLY,
}
