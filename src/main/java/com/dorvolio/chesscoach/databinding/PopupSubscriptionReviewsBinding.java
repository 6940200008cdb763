/*
 * Inflates or wraps popup_subscription_reviews and exposes its TabLayout and ViewPager as final
 * fields. Both inflate overloads end in bind, which looks up the tab first and the pager second,
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.dorvolio.chesscoach.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class PopupSubscriptionReviewsBinding {
  private final ConstraintLayout rootView;

  public final TabLayout popupSubscriptionReviewsDotsTab;

  public final ViewPager popupSubscriptionReviewsPager;

  private PopupSubscriptionReviewsBinding(ConstraintLayout rootView,
      TabLayout popupSubscriptionReviewsDotsTab, ViewPager popupSubscriptionReviewsPager) {
    this.rootView = rootView;
    this.popupSubscriptionReviewsDotsTab = popupSubscriptionReviewsDotsTab;
    this.popupSubscriptionReviewsPager = popupSubscriptionReviewsPager;
  }

  public View getRoot() {
    return getRoot_2();
  }

  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  public static PopupSubscriptionReviewsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupSubscriptionReviewsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here and the view is added below, so bind gets the layout root
    // instead of the parent.
    View root = inflater.inflate(R.layout.popup_subscription_reviews, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupSubscriptionReviewsBinding bind(View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    missingId: {
      // If both views are missing, the error names this tab id, because lookups stop at the first
      // null.
      id = R.id.popupSubscriptionReviewsDotsTab;
      TabLayout popupSubscriptionReviewsDotsTab = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupSubscriptionReviewsDotsTab == null) {
        break missingId;
      }

      id = R.id.popupSubscriptionReviewsPager;
      ViewPager popupSubscriptionReviewsPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (popupSubscriptionReviewsPager == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, after both
      // lookups have passed.
      return new PopupSubscriptionReviewsBinding((ConstraintLayout) rootView,
          popupSubscriptionReviewsDotsTab, popupSubscriptionReviewsPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
