/*
 * Chooses which background style a PaywallButton uses.
 */
package com.dorvolio.chesscoach.paywall

enum class PaywallButtonType {
    RETRY,
    PURCHASE,
}
