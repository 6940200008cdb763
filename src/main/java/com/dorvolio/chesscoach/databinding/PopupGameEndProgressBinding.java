/*
 * Inflates the game-end progress layout, whose root is a LinearLayout, and binds its title text
 * and GameEndProgressView to fields. The inflater builds the layout against the given parent but
 * never attaches it; attaching, when asked, is a separate addView call, and the new root is then
 * passed to bind. The root also serves as the popupGameEndProgress field, so only two ids are
 * searched.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvolio.chesscoach.R;
import com.dorvolio.chesscoach.popups.GameEndProgressView;

import androidx.viewbinding.ViewBindings;

public final class PopupGameEndProgressBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout popupGameEndProgress;

  @NonNull
  public final TextView popupGameEndProgressTitle;

  @NonNull
  public final GameEndProgressView popupGameEndProgressView;

  private PopupGameEndProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout popupGameEndProgress, @NonNull TextView popupGameEndProgressTitle,
      @NonNull GameEndProgressView popupGameEndProgressView) {
    this.rootView = rootView;
    this.popupGameEndProgress = popupGameEndProgress;
    this.popupGameEndProgressTitle = popupGameEndProgressTitle;
    this.popupGameEndProgressView = popupGameEndProgressView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGameEndProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGameEndProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that fit it, while attachToRoot false
    // keeps the root detached; parent must be non-null whenever attachToParent is true, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.popup_game_end_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGameEndProgressBinding bind(@NonNull View rootView) {
    // The root itself is this field, so it needs no lookup; a root that is not a LinearLayout
    // fails this cast with a ClassCastException before any search runs.
    LinearLayout popupGameEndProgress = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.popupGameEndProgressTitle;
      TextView popupGameEndProgressTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupGameEndProgressTitle == null) {
        break missingId;
      }

      id = R.id.popupGameEndProgressView;
      GameEndProgressView popupGameEndProgressView = (GameEndProgressView) ViewBindings.findChildViewById(rootView, id);
      if (popupGameEndProgressView == null) {
        break missingId;
      }

      return new PopupGameEndProgressBinding((LinearLayout) rootView, popupGameEndProgress,
          popupGameEndProgressTitle, popupGameEndProgressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
