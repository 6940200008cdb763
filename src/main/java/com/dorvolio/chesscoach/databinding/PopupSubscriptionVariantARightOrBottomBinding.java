/*
 * Binds popup_subscription_variant_a_right_or_bottom, a LinearLayout with a bottom text, a
 * PaywallButtons view and privacy, restore and terms texts. bind looks these up in that fixed
 * order and stops at the first null, throwing a NullPointerException that names it. The variant A
 * binding calls this bind on its included view.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.chesscoach.R;
import com.dorvolio.chesscoach.paywall.PaywallButtons;

import androidx.viewbinding.ViewBindings;

public final class PopupSubscriptionVariantARightOrBottomBinding {
  private final LinearLayout rootView;

  public final TextView subscriptionVariantABottomTextView;

  /**
   * Custom view from the paywall package; bind casts the found child to PaywallButtons.
   */
  public final PaywallButtons subscriptionVariantAButtons;

  public final TextView subscriptionVariantAPrivacy;

  public final TextView subscriptionVariantARestore;

  public final TextView subscriptionVariantATerms;

  private PopupSubscriptionVariantARightOrBottomBinding(LinearLayout rootView,
      TextView subscriptionVariantABottomTextView, PaywallButtons subscriptionVariantAButtons,
      TextView subscriptionVariantAPrivacy, TextView subscriptionVariantARestore,
      TextView subscriptionVariantATerms) {
    this.rootView = rootView;
    this.subscriptionVariantABottomTextView = subscriptionVariantABottomTextView;
    this.subscriptionVariantAButtons = subscriptionVariantAButtons;
    this.subscriptionVariantAPrivacy = subscriptionVariantAPrivacy;
    this.subscriptionVariantARestore = subscriptionVariantARestore;
    this.subscriptionVariantATerms = subscriptionVariantATerms;
  }

  public View getRoot() {
    return getRoot_2();
  }

  public LinearLayout getRoot_2() {
    return rootView;
  }

  public static PopupSubscriptionVariantARightOrBottomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupSubscriptionVariantARightOrBottomBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind works on this layout's root; attaching, if asked, happens
    // next.
    View root = inflater.inflate(R.layout.popup_subscription_variant_a_right_or_bottom, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupSubscriptionVariantARightOrBottomBinding bind(View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    missingId: {
      // First lookup, so a missing bottom text is reported even when other views are also absent.
      TextView subscriptionVariantABottomTextView = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.subscriptionVariantABottomTextView);
      if (subscriptionVariantABottomTextView == null) {
        break missingId;
      }

      // A non-PaywallButtons child under this id throws ClassCastException instead of the
      // missing-view error.
      PaywallButtons subscriptionVariantAButtons = (PaywallButtons) ViewBindings.findChildViewById(rootView, id = R.id.subscriptionVariantAButtons);
      if (subscriptionVariantAButtons == null) {
        break missingId;
      }

      // Example: with privacy and terms both absent, lookup stops here and the error names
      // subscriptionVariantAPrivacy; the terms lookup never runs.
      TextView subscriptionVariantAPrivacy = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.subscriptionVariantAPrivacy);
      if (subscriptionVariantAPrivacy == null) {
        break missingId;
      }

      TextView subscriptionVariantARestore = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.subscriptionVariantARestore);
      if (subscriptionVariantARestore == null) {
        break missingId;
      }

      TextView subscriptionVariantATerms = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.subscriptionVariantATerms);
      if (subscriptionVariantATerms == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all five lookups
      // succeed.
      return new PopupSubscriptionVariantARightOrBottomBinding((LinearLayout) rootView,
          subscriptionVariantABottomTextView, subscriptionVariantAButtons,
          subscriptionVariantAPrivacy, subscriptionVariantARestore, subscriptionVariantATerms);
    }
    // id is whatever the last assignment set, which is always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
