/*
 * Binds a layout whose root is a BeautifulButton with no children to find; the binding holds only
 * that button, and getRoot returns it typed as BeautifulButton.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;
import com.dorvolio.chesscoach.views.BeautifulButton;

public final class HomeSubscriptionButtonBinding implements ViewBinding {
  @NonNull
  private final BeautifulButton rootView;

  private HomeSubscriptionButtonBinding(@NonNull BeautifulButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BeautifulButton getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSubscriptionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSubscriptionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the button rather than parent; adding it afterwards
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_subscription_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSubscriptionButtonBinding bind(@NonNull View rootView) {
    // A null root is rejected here despite the annotation. The cast below throws
    // ClassCastException if the root is any other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HomeSubscriptionButtonBinding((BeautifulButton) rootView);
  }
}
