/*
 * Board styles whose @Json names equal their value strings, so Moshi reads and writes exactly the
 * string held in value.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Json

enum class BoardStyle(val value: String) {
  @Json(name = "plain")
  PLAIN("plain"),

  @Json(name = "hatched")
  HATCHED("hatched"),

  @Json(name = "light_brown")
  LIGHT_BROWN("light_brown"),

  @Json(name = "brown")
  BROWN("brown"),

  @Json(name = "green")
  GREEN("green"),

  @Json(name = "grey_blue")
  GREY_BLUE("grey_blue"),

  ;
}
