package com.dorvolio.chesscoach

import com.squareup.moshi.Json

/**
 * Where the user asked to restore purchases: a menu of the coach script or the subscription popup.
 */
enum class RestorePurchasesSource {
    @Json(name = "menu")
    MENU,

    @Json(name = "subscription_dialog")
    SUBSCRIPTION_DIALOG,
}
