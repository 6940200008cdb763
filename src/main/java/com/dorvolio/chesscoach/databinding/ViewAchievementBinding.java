/*
 * Binds the view_achievement layout's five required children to final fields so callers reach them
 * without their own lookups. The layout is only inflated straight into a parent the caller
 * supplies, and that parent then becomes the binding root. bind searches the root for each ID in a
 * fixed order and fails fast, naming the first ID it cannot find.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class ViewAchievementBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView achievementIcon;

  @NonNull
  public final ConstraintLayout achievementLayout;

  @NonNull
  public final TextView achievementName;

  @NonNull
  public final ConstraintLayout achievementParent;

  @NonNull
  public final TextView achievementTitle;

  private ViewAchievementBinding(@NonNull View rootView, @NonNull ImageView achievementIcon,
      @NonNull ConstraintLayout achievementLayout, @NonNull TextView achievementName,
      @NonNull ConstraintLayout achievementParent, @NonNull TextView achievementTitle) {
    this.rootView = rootView;
    this.achievementIcon = achievementIcon;
    this.achievementLayout = achievementLayout;
    this.achievementName = achievementName;
    this.achievementParent = achievementParent;
    this.achievementTitle = achievementTitle;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, since the new views go into the parent and the
    // parent is then bound as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so bind(parent) finds them among
    // its descendants and getRoot later returns parent, not a fresh view.
    inflater.inflate(R.layout.view_achievement, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAchievementBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a break from any check leaves that ID for the
    // error below. If both achievementName and achievementTitle are absent, the message names
    // achievementName, because it is checked first.
    missingId: {
      id = R.id.achievementIcon;
      ImageView achievementIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (achievementIcon == null) {
        break missingId;
      }

      id = R.id.achievementLayout;
      ConstraintLayout achievementLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (achievementLayout == null) {
        break missingId;
      }

      id = R.id.achievementName;
      TextView achievementName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (achievementName == null) {
        break missingId;
      }

      id = R.id.achievementParent;
      ConstraintLayout achievementParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (achievementParent == null) {
        break missingId;
      }

      id = R.id.achievementTitle;
      TextView achievementTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (achievementTitle == null) {
        break missingId;
      }

      return new ViewAchievementBinding(rootView, achievementIcon, achievementLayout,
          achievementName, achievementParent, achievementTitle);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
