/*
 * Identifies menu sliders. Its one constant appears in JSON as "music_volume".
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Json

enum class MenuSlider {
  @Json(name="music_volume")
  MUSIC_VOLUME,
}
