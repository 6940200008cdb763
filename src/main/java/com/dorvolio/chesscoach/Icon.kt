/*
 * Maps icon names used in JSON to enum constants through Moshi's @Json names, and maps each
 * constant to a drawable resource. iconResource uses an exhaustive when expression, so a new
 * constant without a drawable branch will not compile.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Json

enum class Icon {
  @Json(name = "playIcon") PLAY_ICON,
  @Json(name = "starEmptyIcon") EMPTY_STAR_ICON,
  /**
   * This JSON name uses a different naming style from the rest, and incoming text must match it
   * exactly.
   */
  @Json(name = "star_white") STAR_WHITE_ICON,

  @Json(name = "loginApple") LOGIN_APPLE,
  @Json(name = "loginEmail") LOGIN_EMAIL,
  @Json(name = "loginGoogle") LOGIN_GOOGLE,
  @Json(name = "loginTwitter") LOGIN_TWITTER,

  @Json(name = "helpIcon") HELP,
  @Json(name = "undoIcon") UNDO,
  @Json(name = "moreIcon") MORE,
  @Json(name = "nextIcon") NEXT,
  @Json(name = "deleteIcon") DELETE,
  @Json(name = "trophyIcon") TROPHY;

  companion object {
    /**
     * Returns the drawable resource id for the icon, for use wherever an Icon read from JSON must
     * be drawn.
     */
    fun iconResource(icon: Icon): Int {
      return when (icon) {
        PLAY_ICON -> R.drawable.ic_d_play
        EMPTY_STAR_ICON -> R.drawable.ic_d_star_empty
        STAR_WHITE_ICON -> R.drawable.ic_d_star_white

        LOGIN_APPLE -> R.drawable.ic_d_login_apple
        LOGIN_EMAIL -> R.drawable.ic_d_login_email
        LOGIN_GOOGLE -> R.drawable.ic_d_login_google
        LOGIN_TWITTER -> R.drawable.ic_d_login_twitter

        HELP -> R.drawable.ic_d_help
        UNDO -> R.drawable.ic_d_undo
        MORE -> R.drawable.ic_d_more
        NEXT -> R.drawable.ic_d_next
        DELETE -> R.drawable.ic_d_delete
        TROPHY -> R.drawable.ic_d_trophy
      }
    }
  }
}
