/*
 * Names the special effects; Moshi maps each one to the snake_case string in its @Json name.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Json

enum class SpecialEffectType {
    @Json(name = "shake_king")
    SHAKE_KING,

    @Json(name = "spin_king")
    SPIN_KING,

    @Json(name = "progress_made")
    PROGRESS_MADE,

    @Json(name = "point_earned")
    POINT_EARNED,
}
