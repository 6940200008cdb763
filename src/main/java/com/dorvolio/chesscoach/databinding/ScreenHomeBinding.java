/*
 * Binds the screen_home layout: a ConstraintLayout root holding an image and two included layouts.
 * inflate builds the tree and calls bind, which finds each required view by ID in a fixed order.
 * The included layouts are wrapped through HomeWinrateBinding.bind and
 * HomeSubscriptionButtonBinding.bind, so the object exposes their binding objects rather than raw
 * views.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class ScreenHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HomeWinrateBinding homeWinrate;

  @NonNull
  public final ImageView photoImg;

  @NonNull
  public final HomeSubscriptionButtonBinding subscriptionButton;

  private ScreenHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeWinrateBinding homeWinrate, @NonNull ImageView photoImg,
      @NonNull HomeSubscriptionButtonBinding subscriptionButton) {
    this.rootView = rootView;
    this.homeWinrate = homeWinrate;
    this.photoImg = photoImg;
    this.subscriptionButton = subscriptionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only resolves layout parameters; the addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.screen_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenHomeBinding bind(@NonNull View rootView) {
    int id;
    // A break on the first missing view exits this block with id still set to that view's ID,
    // which the code after it reports.
    missingId: {
      id = R.id.homeWinrate;
      View homeWinrate = ViewBindings.findChildViewById(rootView, id);
      if (homeWinrate == null) {
        break missingId;
      }
      // This nested bind runs before photoImg is searched, and it throws its own missing-ID
      // exception if the winrate layout is incomplete.
      HomeWinrateBinding binding_homeWinrate = HomeWinrateBinding.bind(homeWinrate);

      id = R.id.photoImg;
      ImageView photoImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoImg == null) {
        break missingId;
      }

      id = R.id.subscriptionButton;
      View subscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionButton == null) {
        break missingId;
      }
      HomeSubscriptionButtonBinding binding_subscriptionButton = HomeSubscriptionButtonBinding.bind(subscriptionButton);

      return new ScreenHomeBinding((ConstraintLayout) rootView, binding_homeWinrate, photoImg,
          binding_subscriptionButton);
    }
    // Only reached through break; getResourceName gives the readable ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
