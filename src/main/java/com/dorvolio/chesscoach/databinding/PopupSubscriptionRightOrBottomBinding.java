/*
 * Binds the popup_subscription_right_or_bottom layout, giving typed access to a bottom text, a
 * PaywallButtons view and a restore text under a LinearLayout root. bind searches the three IDs in
 * order and builds the object only when all are present. Otherwise it throws a
 * NullPointerException whose message names the first missing resource. PopupSubscriptionBinding
 * creates this class through bind on its included view.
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
import com.dorvolio.chesscoach.paywall.PaywallButtons;

import androidx.viewbinding.ViewBindings;

public final class PopupSubscriptionRightOrBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subscriptionBottomTextView;

  @NonNull
  public final PaywallButtons subscriptionButtons;

  @NonNull
  public final TextView subscriptionRestore;

  private PopupSubscriptionRightOrBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subscriptionBottomTextView, @NonNull PaywallButtons subscriptionButtons,
      @NonNull TextView subscriptionRestore) {
    this.rootView = rootView;
    this.subscriptionBottomTextView = subscriptionBottomTextView;
    this.subscriptionButtons = subscriptionButtons;
    this.subscriptionRestore = subscriptionRestore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSubscriptionRightOrBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSubscriptionRightOrBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters, and adding to it is a separate step. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.popup_subscription_right_or_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSubscriptionRightOrBottomBinding bind(@NonNull View rootView) {
    int id;
    // break jumps past the return to the error code, with id still holding the ID that was not
    // found.
    missingId: {
      id = R.id.subscriptionBottomTextView;
      TextView subscriptionBottomTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBottomTextView == null) {
        break missingId;
      }

      id = R.id.subscriptionButtons;
      // The cast assumes the found view is a PaywallButtons; a different view type under this ID
      // throws ClassCastException instead of the missing-ID message.
      PaywallButtons subscriptionButtons = (PaywallButtons) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionButtons == null) {
        break missingId;
      }

      id = R.id.subscriptionRestore;
      TextView subscriptionRestore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionRestore == null) {
        break missingId;
      }

      return new PopupSubscriptionRightOrBottomBinding((LinearLayout) rootView,
          subscriptionBottomTextView, subscriptionButtons, subscriptionRestore);
    }
    // Reached only by break; converts id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
