/*
 * Binds the popup_subscription_variant_a layout, whose FrameLayout root holds plain child views
 * and five included layouts. bind looks each child up by id in a fixed order. For the close
 * button, left-or-top, progress, right-or-bottom and warning views, it passes the found view
 * straight to that layout's own bind and keeps the returned binding. A missing child throws a
 * NullPointerException naming its id, and each nested bind runs as soon as its view is found,
 * before later lookups.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class PopupSubscriptionVariantABinding {
  private final FrameLayout rootView;

  /**
   * Built by DialogCloseButtonBinding.bind from the view found under the
   * subscriptionVariantACloseButton id.
   */
  public final DialogCloseButtonBinding subscriptionVariantACloseButton;

  public final PopupSubscriptionVariantALeftOrTopBinding subscriptionVariantALeftOrTop;

  public final LinearLayout subscriptionVariantALinear;

  public final PopupSubscriptionVariantAProgressBinding subscriptionVariantAProgressFullScreen;

  public final PopupSubscriptionVariantARightOrBottomBinding subscriptionVariantARightOrBottom;

  /**
   * Same object as rootView; bind reuses the root without a lookup.
   */
  public final FrameLayout subscriptionVariantARoot;

  public final ScrollView subscriptionVariantAScroll;

  public final PopupSubscriptionVariantAWarningBinding subscriptionVariantAWarningFullScreen;

  private PopupSubscriptionVariantABinding(FrameLayout rootView,
      DialogCloseButtonBinding subscriptionVariantACloseButton,
      PopupSubscriptionVariantALeftOrTopBinding subscriptionVariantALeftOrTop,
      LinearLayout subscriptionVariantALinear,
      PopupSubscriptionVariantAProgressBinding subscriptionVariantAProgressFullScreen,
      PopupSubscriptionVariantARightOrBottomBinding subscriptionVariantARightOrBottom,
      FrameLayout subscriptionVariantARoot, ScrollView subscriptionVariantAScroll,
      PopupSubscriptionVariantAWarningBinding subscriptionVariantAWarningFullScreen) {
    this.rootView = rootView;
    this.subscriptionVariantACloseButton = subscriptionVariantACloseButton;
    this.subscriptionVariantALeftOrTop = subscriptionVariantALeftOrTop;
    this.subscriptionVariantALinear = subscriptionVariantALinear;
    this.subscriptionVariantAProgressFullScreen = subscriptionVariantAProgressFullScreen;
    this.subscriptionVariantARightOrBottom = subscriptionVariantARightOrBottom;
    this.subscriptionVariantARoot = subscriptionVariantARoot;
    this.subscriptionVariantAScroll = subscriptionVariantAScroll;
    this.subscriptionVariantAWarningFullScreen = subscriptionVariantAWarningFullScreen;
  }

  public View getRoot() {
    return getRoot_2();
  }

  public FrameLayout getRoot_2() {
    return rootView;
  }

  public static PopupSubscriptionVariantABinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupSubscriptionVariantABinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_subscription_variant_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupSubscriptionVariantABinding bind(View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    missingId: {
      // Writing id inside the call keeps it equal to the id just tried, which is what the error
      // message after the block reads.
      View subscriptionVariantACloseButton = ViewBindings.findChildViewById(rootView, id = R.id.subscriptionVariantACloseButton);
      if (subscriptionVariantACloseButton == null) {
        break missingId;
      }
      // Runs before any later lookup, so a fault inside the included layout is reported before
      // this layout's remaining ids are checked.
      DialogCloseButtonBinding binding_subscriptionVariantACloseButton = DialogCloseButtonBinding.bind(subscriptionVariantACloseButton);

      View subscriptionVariantALeftOrTop = ViewBindings.findChildViewById(rootView, id = R.id.subscriptionVariantALeftOrTop);
      if (subscriptionVariantALeftOrTop == null) {
        break missingId;
      }
      // PopupSubscriptionVariantALeftOrTopBinding.bind throws its own NullPointerException, naming
      // an id from the included layout rather than from this one.
      PopupSubscriptionVariantALeftOrTopBinding binding_subscriptionVariantALeftOrTop = PopupSubscriptionVariantALeftOrTopBinding.bind(subscriptionVariantALeftOrTop);

      LinearLayout subscriptionVariantALinear = (LinearLayout) ViewBindings.findChildViewById(rootView, id = R.id.subscriptionVariantALinear);
      if (subscriptionVariantALinear == null) {
        break missingId;
      }

      View subscriptionVariantAProgressFullScreen = ViewBindings.findChildViewById(rootView, id = R.id.subscriptionVariantAProgressFullScreen);
      if (subscriptionVariantAProgressFullScreen == null) {
        break missingId;
      }
      // This nested bind does no child lookups; it only requires a non-null RelativeLayout root.
      PopupSubscriptionVariantAProgressBinding binding_subscriptionVariantAProgressFullScreen = PopupSubscriptionVariantAProgressBinding.bind(subscriptionVariantAProgressFullScreen);

      View subscriptionVariantARightOrBottom = ViewBindings.findChildViewById(rootView, id = R.id.subscriptionVariantARightOrBottom);
      if (subscriptionVariantARightOrBottom == null) {
        break missingId;
      }
      PopupSubscriptionVariantARightOrBottomBinding binding_subscriptionVariantARightOrBottom = PopupSubscriptionVariantARightOrBottomBinding.bind(subscriptionVariantARightOrBottom);

      // id is not changed here, so a missing-view error can never name this field.
      FrameLayout subscriptionVariantARoot = (FrameLayout) rootView;

      ScrollView subscriptionVariantAScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id = R.id.subscriptionVariantAScroll);
      if (subscriptionVariantAScroll == null) {
        break missingId;
      }

      // Last lookup in the order; a missing warning view is reported only when every earlier view
      // was found.
      View subscriptionVariantAWarningFullScreen = ViewBindings.findChildViewById(rootView, id = R.id.subscriptionVariantAWarningFullScreen);
      if (subscriptionVariantAWarningFullScreen == null) {
        break missingId;
      }
      PopupSubscriptionVariantAWarningBinding binding_subscriptionVariantAWarningFullScreen = PopupSubscriptionVariantAWarningBinding.bind(subscriptionVariantAWarningFullScreen);

      // rootView and subscriptionVariantARoot receive the same FrameLayout; argument order must
      // track the constructor's parameter order.
      return new PopupSubscriptionVariantABinding((FrameLayout) rootView,
          binding_subscriptionVariantACloseButton, binding_subscriptionVariantALeftOrTop,
          subscriptionVariantALinear, binding_subscriptionVariantAProgressFullScreen,
          binding_subscriptionVariantARightOrBottom, subscriptionVariantARoot,
          subscriptionVariantAScroll, binding_subscriptionVariantAWarningFullScreen);
    }
    // Example: if the scroll view is absent, id was last set to subscriptionVariantAScroll, so the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
