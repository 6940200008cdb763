/*
 * Binds the subscription error/retry popup layout to typed fields for its three required child
 * views, with a ConstraintLayout root. The inflate methods build the view tree from the layout
 * resource and pass its root to bind. bind looks up each child by id and fails with the missing
 * id's resource name when a lookup returns null.
 */
package com.dorvolio.chesscoach.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvolio.chesscoach.R;
import com.dorvolio.chesscoach.views.BeautifulButton;

public final class PopupSubscriptionErrorRetryBinding {
  private final ConstraintLayout rootView;

  public final TextView subscriptionErrorText;

  public final ProgressBar subscriptionProgressBar;

  public final BeautifulButton subscriptionRetryButton;

  private PopupSubscriptionErrorRetryBinding(ConstraintLayout rootView,
      TextView subscriptionErrorText, ProgressBar subscriptionProgressBar,
      BeautifulButton subscriptionRetryButton) {
    this.rootView = rootView;
    this.subscriptionErrorText = subscriptionErrorText;
    this.subscriptionProgressBar = subscriptionProgressBar;
    this.subscriptionRetryButton = subscriptionRetryButton;
  }

  public View getRoot() {
    // The View-typed getter and the ConstraintLayout-typed getter both return the same rootView
    // field.
    return getRoot_2();
  }

  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  public static PopupSubscriptionErrorRetryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupSubscriptionErrorRetryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, and the parent is still used to resolve layout params; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_subscription_error_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupSubscriptionErrorRetryBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id that was not
    // found; lookups run in order, so only the first missing view is reported.
    missingId: {
      id = R.id.subscriptionErrorText;
      TextView subscriptionErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionErrorText == null) {
        break missingId;
      }
      id = R.id.subscriptionProgressBar;
      ProgressBar subscriptionProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionProgressBar == null) {
        break missingId;
      }
      id = R.id.subscriptionRetryButton;
      BeautifulButton subscriptionRetryButton = (BeautifulButton) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionRetryButton == null) {
        break missingId;
      }
      // The cast assumes the root view is a ConstraintLayout; any other root throws
      // ClassCastException.
      return new PopupSubscriptionErrorRetryBinding((ConstraintLayout) rootView, subscriptionErrorText, subscriptionProgressBar, subscriptionRetryButton);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
