/*
 * Wraps the popup_subscription_variant_a_progress layout, holding only its RelativeLayout root and
 * no child fields, so bind performs no lookups.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorvolio.chesscoach.R;

public final class PopupSubscriptionVariantAProgressBinding {
  private final RelativeLayout rootView;

  private PopupSubscriptionVariantAProgressBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  public View getRoot() {
    return getRoot_2();
  }

  public RelativeLayout getRoot_2() {
    return rootView;
  }

  public static PopupSubscriptionVariantAProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupSubscriptionVariantAProgressBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_subscription_variant_a_progress, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupSubscriptionVariantAProgressBinding bind(View rootView) {
    // With no child lookups, the only check is on the root itself, and the message is the
    // parameter name instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-RelativeLayout root throws ClassCastException.
    return new PopupSubscriptionVariantAProgressBinding((RelativeLayout) rootView);
  }
}
