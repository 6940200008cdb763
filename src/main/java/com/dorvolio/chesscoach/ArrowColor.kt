/*
 * Lists the arrow colours; JSON writes and reads each one by its lowercase @Json name, not its
 * constant name.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Json

enum class ArrowColor {
    @Json(name = "success")
    SUCCESS,

    @Json(name = "bright")
    BRIGHT,

    @Json(name = "danger")
    DANGER,

    @Json(name = "reminder")
    REMINDER,
}
