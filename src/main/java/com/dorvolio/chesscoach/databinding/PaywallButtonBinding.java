/*
 * Binds the paywall_button layout into an existing parent. inflate adds the layout's views
 * straight into parent, and bind then treats parent itself as the root. bind finds the
 * paywallButtonText child by id or fails with its resource name.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class PaywallButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView paywallButtonText;

  private PaywallButtonBinding(@NonNull View rootView, @NonNull TextView paywallButtonText) {
    this.rootView = rootView;
    this.paywallButtonText = paywallButtonText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaywallButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no separate addView is
    // needed and parent becomes the binding's root.
    inflater.inflate(R.layout.paywall_button, parent);
    return bind(parent);
  }

  @NonNull
  public static PaywallButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.paywallButtonText;
      // Searches below rootView, which after inflate is the whole parent, so an earlier child of
      // parent carrying the same id may be matched instead.
      TextView paywallButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paywallButtonText == null) {
        break missingId;
      }

      return new PaywallButtonBinding(rootView, paywallButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
