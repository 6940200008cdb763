/*
 * Lists the button looks that select colours, stroke widths and the overlay.
 */
package com.dorvolio.chesscoach.views

enum class BeautifulButtonType {
    NORMAL,
    HOME_SUBSCRIBE,
    PURCHASE_MONTHLY,
    PURCHASE_ANNUAL,
    RESTORE_PURCHASES,
    AUTHENTICATION,
    DANGEROUS
}
