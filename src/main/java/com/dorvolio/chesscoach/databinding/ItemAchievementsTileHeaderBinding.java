/*
 * Binds an achievements header tile, a ConstraintLayout holding an icon, a title and a title
 * suffix text view. inflate builds the header, optionally attaching it, and passes its root to
 * bind. bind checks the three children in order and throws on the first absent one, so a binding
 * always holds all three views for the caller to fill.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class ItemAchievementsTileHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView statsAndAchievementsHeaderIcon;

  @NonNull
  public final TextView statsAndAchievementsHeaderTitle;

  @NonNull
  public final TextView statsAndAchievementsHeaderTitleSuffix;

  private ItemAchievementsTileHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView statsAndAchievementsHeaderIcon,
      @NonNull TextView statsAndAchievementsHeaderTitle,
      @NonNull TextView statsAndAchievementsHeaderTitleSuffix) {
    this.rootView = rootView;
    this.statsAndAchievementsHeaderIcon = statsAndAchievementsHeaderIcon;
    this.statsAndAchievementsHeaderTitle = statsAndAchievementsHeaderTitle;
    this.statsAndAchievementsHeaderTitleSuffix = statsAndAchievementsHeaderTitleSuffix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAchievementsTileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAchievementsTileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the header root itself, not parent. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_achievements_tile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAchievementsTileHeaderBinding bind(@NonNull View rootView) {
    // On the first missing child view, its resource name is reported below.
    int id;
    // The order is icon, title, suffix. id tracks the current search, so a break reports exactly
    // the view that was not found and skips the rest.
    missingId: {
      id = R.id.statsAndAchievementsHeaderIcon;
      ImageView statsAndAchievementsHeaderIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statsAndAchievementsHeaderIcon == null) {
        break missingId;
      }

      id = R.id.statsAndAchievementsHeaderTitle;
      TextView statsAndAchievementsHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statsAndAchievementsHeaderTitle == null) {
        break missingId;
      }

      id = R.id.statsAndAchievementsHeaderTitleSuffix;
      TextView statsAndAchievementsHeaderTitleSuffix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statsAndAchievementsHeaderTitleSuffix == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if all
      // three children were found.
      return new ItemAchievementsTileHeaderBinding((ConstraintLayout) rootView,
          statsAndAchievementsHeaderIcon, statsAndAchievementsHeaderTitle,
          statsAndAchievementsHeaderTitleSuffix);
    }
    // For example, a header missing only its suffix view reaches here with id set to
    // R.id.statsAndAchievementsHeaderTitleSuffix, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
