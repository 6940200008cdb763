/*
 * Names the places a subscription dialog opens from, each with a string id.
 */
package com.dorvolio.chesscoach

public enum class ShowSubscriptionDialogSource(
  public val id: String,
) {
  HOME_SCREEN("home_screen"),
  SHOW_COACHING_LINK("show_coaching_link"),
}
