/*
 * Gives typed access to the popup_subscription_left_or_top layout: its LinearLayout root, two text
 * views and a PaywallTable. inflate creates the views and calls bind. bind looks up each child in
 * turn and either returns a complete instance or throws, naming the first missing ID.
 * PopupSubscriptionBinding reaches this class by calling bind on an included view.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;
import com.dorvolio.chesscoach.paywall.PaywallTable;

import androidx.viewbinding.ViewBindings;

public final class PopupSubscriptionLeftOrTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subscriptionSubtitle;

  @NonNull
  public final PaywallTable subscriptionTable;

  @NonNull
  public final TextView subscriptionTitle;

  private PopupSubscriptionLeftOrTopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subscriptionSubtitle, @NonNull PaywallTable subscriptionTable,
      @NonNull TextView subscriptionTitle) {
    this.rootView = rootView;
    this.subscriptionSubtitle = subscriptionSubtitle;
    this.subscriptionTable = subscriptionTable;
    this.subscriptionTitle = subscriptionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSubscriptionLeftOrTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSubscriptionLeftOrTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The addView below does so only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_subscription_left_or_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSubscriptionLeftOrTopBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is subtitle, table, title. The first null result breaks out with id still set
    // to that view's ID.
    missingId: {
      id = R.id.subscriptionSubtitle;
      TextView subscriptionSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionSubtitle == null) {
        break missingId;
      }

      id = R.id.subscriptionTable;
      // The cast assumes the view with this ID is a PaywallTable; another type throws
      // ClassCastException rather than the missing-ID exception.
      PaywallTable subscriptionTable = (PaywallTable) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTable == null) {
        break missingId;
      }

      id = R.id.subscriptionTitle;
      TextView subscriptionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three children were found.
      return new PopupSubscriptionLeftOrTopBinding((LinearLayout) rootView, subscriptionSubtitle,
          subscriptionTable, subscriptionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
