/*
 * Binds popup_subscription_variant_a_warning, whose RelativeLayout root holds a LinearLayout
 * parent plus text and title views. bind looks up the parent, text and title in that order and
 * throws a NullPointerException naming the first missing id. The variant A binding calls this bind
 * on its included view.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class PopupSubscriptionVariantAWarningBinding {
  private final RelativeLayout rootView;

  /**
   * Looked up by id among the root's children, unlike rootView.
   */
  public final LinearLayout subscriptionVariantAWarningParent;

  public final TextView subscriptionVariantAWarningText;

  public final TextView subscriptionVariantAWarningTitle;

  private PopupSubscriptionVariantAWarningBinding(RelativeLayout rootView,
      LinearLayout subscriptionVariantAWarningParent, TextView subscriptionVariantAWarningText,
      TextView subscriptionVariantAWarningTitle) {
    this.rootView = rootView;
    this.subscriptionVariantAWarningParent = subscriptionVariantAWarningParent;
    this.subscriptionVariantAWarningText = subscriptionVariantAWarningText;
    this.subscriptionVariantAWarningTitle = subscriptionVariantAWarningTitle;
  }

  public View getRoot() {
    return getRoot_2();
  }

  public RelativeLayout getRoot_2() {
    return rootView;
  }

  public static PopupSubscriptionVariantAWarningBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupSubscriptionVariantAWarningBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind receives this layout's root instead of the parent.
    View root = inflater.inflate(R.layout.popup_subscription_variant_a_warning, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupSubscriptionVariantAWarningBinding bind(View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    missingId: {
      LinearLayout subscriptionVariantAWarningParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id = R.id.subscriptionVariantAWarningParent);
      if (subscriptionVariantAWarningParent == null) {
        break missingId;
      }

      TextView subscriptionVariantAWarningText = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.subscriptionVariantAWarningText);
      if (subscriptionVariantAWarningText == null) {
        break missingId;
      }

      // Reached only when parent and text were both found; missing both text and title reports the
      // text id.
      TextView subscriptionVariantAWarningTitle = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.subscriptionVariantAWarningTitle);
      if (subscriptionVariantAWarningTitle == null) {
        break missingId;
      }

      // A non-RelativeLayout root throws ClassCastException here.
      return new PopupSubscriptionVariantAWarningBinding((RelativeLayout) rootView,
          subscriptionVariantAWarningParent, subscriptionVariantAWarningText,
          subscriptionVariantAWarningTitle);
    }
    // Looks up the resource name of the last id tried; the resulting message is the fixed prefix
    // followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
