/*
 * Wraps the popup_subscription_progress layout, whose only bound view is its RelativeLayout root.
 * inflate builds the views and calls bind, which checks for null and casts.
 * PopupSubscriptionBinding also calls bind on its included progress view.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;

public final class PopupSubscriptionProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private PopupSubscriptionProgressBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSubscriptionProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSubscriptionProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_subscription_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSubscriptionProgressBinding bind(@NonNull View rootView) {
    // With no child lookups to run, this is the only validation. A null argument throws
    // NullPointerException with the message rootView, and a root that is not a RelativeLayout
    // throws ClassCastException on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopupSubscriptionProgressBinding((RelativeLayout) rootView);
  }
}
