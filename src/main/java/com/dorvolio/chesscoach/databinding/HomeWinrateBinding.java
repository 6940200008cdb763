/*
 * Binds the home win-rate panel, a ConstraintLayout holding a WinrateBox, a divider and three text
 * views for the title, subtitle and next milestone. Either inflate overload produces the root, and
 * bind looks up the five children in a fixed order. It gives up at the first missing child with an
 * exception naming its resource. On success the binding just holds the five views; nothing here
 * sets text or values.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;
import com.dorvolio.chesscoach.views.WinrateBox;

import androidx.viewbinding.ViewBindings;

public final class HomeWinrateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WinrateBox homeWinrateBox;

  /**
   * Declared as plain View, so any view type in the layout meets this field without a cast.
   */
  @NonNull
  public final View homeWinrateDivider;

  @NonNull
  public final TextView homeWinrateNextMilestone;

  @NonNull
  public final TextView homeWinrateSubtitle;

  @NonNull
  public final TextView homeWinrateTitle;

  private HomeWinrateBinding(@NonNull ConstraintLayout rootView,
      @NonNull WinrateBox homeWinrateBox, @NonNull View homeWinrateDivider,
      @NonNull TextView homeWinrateNextMilestone, @NonNull TextView homeWinrateSubtitle,
      @NonNull TextView homeWinrateTitle) {
    this.rootView = rootView;
    this.homeWinrateBox = homeWinrateBox;
    this.homeWinrateDivider = homeWinrateDivider;
    this.homeWinrateNextMilestone = homeWinrateNextMilestone;
    this.homeWinrateSubtitle = homeWinrateSubtitle;
    this.homeWinrateTitle = homeWinrateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWinrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWinrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the panel's own root for bind; the manual addView then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.home_winrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWinrateBinding bind(@NonNull View rootView) {
    // On the first missing child view, its resource name is reported below.
    int id;
    // id is overwritten before each search and not after, so a break leaves it on the failing ID.
    // The order is box, divider, next milestone, subtitle, title.
    missingId: {
      id = R.id.homeWinrateBox;
      WinrateBox homeWinrateBox = (WinrateBox) ViewBindings.findChildViewById(rootView, id);
      if (homeWinrateBox == null) {
        break missingId;
      }

      id = R.id.homeWinrateDivider;
      // Unlike the other lookups, this one has no cast, because the field accepts any View.
      View homeWinrateDivider = ViewBindings.findChildViewById(rootView, id);
      if (homeWinrateDivider == null) {
        break missingId;
      }

      id = R.id.homeWinrateNextMilestone;
      TextView homeWinrateNextMilestone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeWinrateNextMilestone == null) {
        break missingId;
      }

      id = R.id.homeWinrateSubtitle;
      TextView homeWinrateSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeWinrateSubtitle == null) {
        break missingId;
      }

      id = R.id.homeWinrateTitle;
      TextView homeWinrateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeWinrateTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after all five
      // lookups have succeeded.
      return new HomeWinrateBinding((ConstraintLayout) rootView, homeWinrateBox, homeWinrateDivider,
          homeWinrateNextMilestone, homeWinrateSubtitle, homeWinrateTitle);
    }
    // For example, if only homeWinrateTitle is missing, the first four lookups pass and id is
    // R.id.homeWinrateTitle when the name is read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
