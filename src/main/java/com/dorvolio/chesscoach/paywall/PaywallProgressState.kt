/*
 * The three modes that PaywallButtons can display.
 */
package com.dorvolio.chesscoach.paywall

enum class PaywallProgressState {
    IN_PROGRESS,
    ERROR,
    OK,
}
