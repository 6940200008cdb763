/*
 * Places where the user can be told about a purchase or restore result.
 */
package com.dorvolio.chesscoach.purchases

enum class NotifyUserAt {
    NOWHERE,
    MAIN_SCREEN,
    SUBSCRIPTION_DIALOG
}
