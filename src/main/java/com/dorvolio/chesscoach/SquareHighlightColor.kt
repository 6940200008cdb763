/*
 * Square highlight kinds; Moshi reads and writes each one as the lowercase string in its @Json
 * name.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Json

enum class SquareHighlightColor {
    @Json(name = "selected")
    SELECTED,

    @Json(name = "bright")
    BRIGHT,

    @Json(name = "mentioned")
    MENTIONED,

    @Json(name = "danger")
    DANGER,
}
