/*
 * Binds popup_subscription_variant_a_left_or_top, a LinearLayout holding a subtitle, a
 * PaywallTable and a title. bind looks them up in that order, stopping at the first null and
 * throwing a NullPointerException that names that id. The variant A binding calls this bind on its
 * included view.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.chesscoach.R;
import com.dorvolio.chesscoach.paywall.PaywallTable;

import androidx.viewbinding.ViewBindings;

public final class PopupSubscriptionVariantALeftOrTopBinding {
  private final LinearLayout rootView;

  public final TextView subscriptionVariantASubtitle;

  /**
   * Custom view from the paywall package; bind casts the found child to this type.
   */
  public final PaywallTable subscriptionVariantATable;

  public final TextView subscriptionVariantATitle;

  private PopupSubscriptionVariantALeftOrTopBinding(LinearLayout rootView,
      TextView subscriptionVariantASubtitle, PaywallTable subscriptionVariantATable,
      TextView subscriptionVariantATitle) {
    this.rootView = rootView;
    this.subscriptionVariantASubtitle = subscriptionVariantASubtitle;
    this.subscriptionVariantATable = subscriptionVariantATable;
    this.subscriptionVariantATitle = subscriptionVariantATitle;
  }

  public View getRoot() {
    return getRoot_2();
  }

  public LinearLayout getRoot_2() {
    return rootView;
  }

  public static PopupSubscriptionVariantALeftOrTopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupSubscriptionVariantALeftOrTopBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives this layout's root, not the parent; the optional
    // attach happens just after.
    View root = inflater.inflate(R.layout.popup_subscription_variant_a_left_or_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupSubscriptionVariantALeftOrTopBinding bind(View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    missingId: {
      TextView subscriptionVariantASubtitle = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.subscriptionVariantASubtitle);
      if (subscriptionVariantASubtitle == null) {
        break missingId;
      }

      // A child under this id that is not a PaywallTable throws ClassCastException rather than the
      // missing-view error.
      PaywallTable subscriptionVariantATable = (PaywallTable) ViewBindings.findChildViewById(rootView, id = R.id.subscriptionVariantATable);
      if (subscriptionVariantATable == null) {
        break missingId;
      }

      TextView subscriptionVariantATitle = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.subscriptionVariantATitle);
      if (subscriptionVariantATitle == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root is not a LinearLayout, even if all three
      // children were found.
      return new PopupSubscriptionVariantALeftOrTopBinding((LinearLayout) rootView,
          subscriptionVariantASubtitle, subscriptionVariantATable, subscriptionVariantATitle);
    }
    // With subtitle and table found but no title, id holds subscriptionVariantATitle and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
