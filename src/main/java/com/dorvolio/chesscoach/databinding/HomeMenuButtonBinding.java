/*
 * Binds the home menu button layout, a ConstraintLayout root holding a badge, a LinearLayout
 * button and the button's text. The root is exposed twice, through getRoot and through the
 * homeMenu field, and both refer to the same object. Both inflate overloads end in bind, which
 * checks the three child IDs in order and throws naming the first one absent.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.Badge;
import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class HomeMenuButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Badge homeAchievementsBadge;

  /**
   * This is the same instance as rootView. It is taken from the root rather than looked up, so it
   * can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout homeMenu;

  @NonNull
  public final LinearLayout homeMenuButton;

  @NonNull
  public final TextView homeMenuButtonText;

  private HomeMenuButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Badge homeAchievementsBadge, @NonNull ConstraintLayout homeMenu,
      @NonNull LinearLayout homeMenuButton, @NonNull TextView homeMenuButtonText) {
    this.rootView = rootView;
    this.homeAchievementsBadge = homeAchievementsBadge;
    this.homeMenu = homeMenu;
    this.homeMenuButton = homeMenuButton;
    this.homeMenuButtonText = homeMenuButtonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMenuButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself, and bind needs that root; attaching
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.home_menu_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMenuButtonBinding bind(@NonNull View rootView) {
    // On the first missing child view, its resource name is reported below.
    int id;
    missingId: {
      id = R.id.homeAchievementsBadge;
      Badge homeAchievementsBadge = (Badge) ViewBindings.findChildViewById(rootView, id);
      if (homeAchievementsBadge == null) {
        break missingId;
      }

      // id is left untouched here, so a later miss still reports the child's ID rather than the
      // root's. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout homeMenu = (ConstraintLayout) rootView;

      id = R.id.home_menu_button;
      LinearLayout homeMenuButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeMenuButton == null) {
        break missingId;
      }

      id = R.id.home_menu_button_text;
      TextView homeMenuButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeMenuButtonText == null) {
        break missingId;
      }

      // rootView and homeMenu are passed as separate arguments but are the same ConstraintLayout.
      return new HomeMenuButtonBinding((ConstraintLayout) rootView, homeAchievementsBadge, homeMenu,
          homeMenuButton, homeMenuButtonText);
    }
    // For example, a layout lacking home_menu_button_text arrives here with id equal to
    // R.id.home_menu_button_text, after the badge and the button were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
