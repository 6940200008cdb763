/*
 * Binds an achievement tile, a ConstraintLayout with an image and a name text view. inflate
 * creates the tile and can add it to a parent. bind finds both children and throws with the
 * missing view's resource name if either is absent. The two fields are then ready for a caller to
 * set the image and the name.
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

public final class ItemAchievementTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tileAchievementImg;

  @NonNull
  public final TextView tileAchievementName;

  private ItemAchievementTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tileAchievementImg, @NonNull TextView tileAchievementName) {
    this.rootView = rootView;
    this.tileAchievementImg = tileAchievementImg;
    this.tileAchievementName = tileAchievementName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAchievementTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAchievementTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the tile's root instead of parent; attaching by hand afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_achievement_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAchievementTileBinding bind(@NonNull View rootView) {
    // On the first missing child view, its resource name is reported below.
    int id;
    // The image is searched first, then the name. id is reassigned before each search, so a break
    // leaves it on the view that failed.
    missingId: {
      id = R.id.tileAchievementImg;
      ImageView tileAchievementImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tileAchievementImg == null) {
        break missingId;
      }

      id = R.id.tileAchievementName;
      TextView tileAchievementName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tileAchievementName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tile's root is not a ConstraintLayout.
      return new ItemAchievementTileBinding((ConstraintLayout) rootView, tileAchievementImg,
          tileAchievementName);
    }
    // If the image is present but tileAchievementName is not, id was last set to
    // R.id.tileAchievementName, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
