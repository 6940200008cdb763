/*
 * Defines two subscription plans, each paired with a fixed code string.
 */
package com.dorvolio.chesscoach.purchases

enum class SubscriptionPlan(val code: String) {

    MONTHLY(code = "armoc"),
    YEARLY(code = "aryoc"),
}
