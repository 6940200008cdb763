/*
 * Inflates or wraps the popup_subscription_review layout and exposes its child views as final
 * fields. inflate always ends in bind, which casts the root, then finds the parent, stars and text
 * views by id in that order. It throws a NullPointerException naming the first one it cannot find.
 * The root FrameLayout is stored twice, as rootView and as subscriptionReviewContainer.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class PopupSubscriptionReviewBinding {
  private final FrameLayout rootView;

  /**
   * Same object as rootView, since bind casts the root into both.
   */
  public final FrameLayout subscriptionReviewContainer;

  public final ConstraintLayout subscriptionReviewParent;

  public final LinearLayout subscriptionReviewStars;

  public final TextView subscriptionReviewText;

  private PopupSubscriptionReviewBinding(FrameLayout rootView, FrameLayout subscriptionReviewContainer,
      ConstraintLayout subscriptionReviewParent, LinearLayout subscriptionReviewStars,
      TextView subscriptionReviewText) {
    this.rootView = rootView;
    this.subscriptionReviewContainer = subscriptionReviewContainer;
    this.subscriptionReviewParent = subscriptionReviewParent;
    this.subscriptionReviewStars = subscriptionReviewStars;
    this.subscriptionReviewText = subscriptionReviewText;
  }

  public View getRoot() {
    return getRoot_2();
  }

  public FrameLayout getRoot_2() {
    return rootView;
  }

  public static PopupSubscriptionReviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupSubscriptionReviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand, because inflating with attach
    // true would return the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.popup_subscription_review, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupSubscriptionReviewBinding bind(View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    missingId: {
      // The container is the root itself, so it needs no lookup; a root that is not a FrameLayout
      // throws ClassCastException here.
      FrameLayout subscriptionReviewContainer = (FrameLayout) rootView;

      id = R.id.subscriptionReviewParent;
      ConstraintLayout subscriptionReviewParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      // A null from findChildViewById counts as missing; the first one missing stops all later lookups.
      if (subscriptionReviewParent == null) {
        break missingId;
      }

      id = R.id.subscriptionReviewStars;
      LinearLayout subscriptionReviewStars = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionReviewStars == null) {
        break missingId;
      }

      id = R.id.subscriptionReviewText;
      TextView subscriptionReviewText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionReviewText == null) {
        break missingId;
      }

      return new PopupSubscriptionReviewBinding((FrameLayout) rootView,
          subscriptionReviewContainer, subscriptionReviewParent, subscriptionReviewStars,
          subscriptionReviewText);
    }
    // Turns the id of the failed lookup into its resource name; if only the stars view is absent,
    // the message ends with the name of subscriptionReviewStars.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
