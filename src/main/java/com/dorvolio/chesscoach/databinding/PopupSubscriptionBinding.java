/*
 * Binds the popup_subscription layout, which combines plain views with four nested layouts that
 * each have a binding of their own. bind walks the required IDs in a fixed order. For a nested
 * layout it finds the container view and passes it to that layout's bind, so the outer object
 * holds child binding objects instead of raw views. Any failed lookup, here or inside a nested
 * bind, stops construction with an exception, so a returned instance has every field set. inflate
 * creates the tree from the layout and then delegates to bind.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class PopupSubscriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a binding, not a view; its getRoot gives the included view found under
   * subscriptionCloseButton.
   */
  @NonNull
  public final DialogCloseButtonBinding subscriptionCloseButton;

  @NonNull
  public final PopupSubscriptionLeftOrTopBinding subscriptionLeftOrTop;

  @NonNull
  public final LinearLayout subscriptionLinear;

  @NonNull
  public final PopupSubscriptionProgressBinding subscriptionProgressFullScreen;

  @NonNull
  public final PopupSubscriptionRightOrBottomBinding subscriptionRightOrBottom;

  /**
   * Same object as rootView, filled by casting the root in bind rather than by an ID lookup.
   */
  @NonNull
  public final FrameLayout subscriptionRoot;

  @NonNull
  public final ScrollView subscriptionScroll;

  @NonNull
  public final PopupSubscriptionWarningBinding subscriptionWarningFullScreen;

  private PopupSubscriptionBinding(@NonNull FrameLayout rootView,
      @NonNull DialogCloseButtonBinding subscriptionCloseButton,
      @NonNull PopupSubscriptionLeftOrTopBinding subscriptionLeftOrTop,
      @NonNull LinearLayout subscriptionLinear,
      @NonNull PopupSubscriptionProgressBinding subscriptionProgressFullScreen,
      @NonNull PopupSubscriptionRightOrBottomBinding subscriptionRightOrBottom,
      @NonNull FrameLayout subscriptionRoot, @NonNull ScrollView subscriptionScroll,
      @NonNull PopupSubscriptionWarningBinding subscriptionWarningFullScreen) {
    this.rootView = rootView;
    this.subscriptionCloseButton = subscriptionCloseButton;
    this.subscriptionLeftOrTop = subscriptionLeftOrTop;
    this.subscriptionLinear = subscriptionLinear;
    this.subscriptionProgressFullScreen = subscriptionProgressFullScreen;
    this.subscriptionRightOrBottom = subscriptionRightOrBottom;
    this.subscriptionRoot = subscriptionRoot;
    this.subscriptionScroll = subscriptionScroll;
    this.subscriptionWarningFullScreen = subscriptionWarningFullScreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is done below when asked. A
    // null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.popup_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the lookup in progress, so when break leaves this block the message after
    // it names the first view that was missing.
    missingId: {
      id = R.id.subscriptionCloseButton;
      View subscriptionCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCloseButton == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups. If the included layout lacks one of
      // its own required views, the nested bind throws its own missing-ID exception and this
      // method never reaches subscriptionLeftOrTop.
      DialogCloseButtonBinding binding_subscriptionCloseButton = DialogCloseButtonBinding.bind(subscriptionCloseButton);

      id = R.id.subscriptionLeftOrTop;
      View subscriptionLeftOrTop = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLeftOrTop == null) {
        break missingId;
      }
      PopupSubscriptionLeftOrTopBinding binding_subscriptionLeftOrTop = PopupSubscriptionLeftOrTopBinding.bind(subscriptionLeftOrTop);

      id = R.id.subscriptionLinear;
      LinearLayout subscriptionLinear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLinear == null) {
        break missingId;
      }

      id = R.id.subscriptionProgressFullScreen;
      View subscriptionProgressFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionProgressFullScreen == null) {
        break missingId;
      }
      PopupSubscriptionProgressBinding binding_subscriptionProgressFullScreen = PopupSubscriptionProgressBinding.bind(subscriptionProgressFullScreen);

      id = R.id.subscriptionRightOrBottom;
      View subscriptionRightOrBottom = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionRightOrBottom == null) {
        break missingId;
      }
      PopupSubscriptionRightOrBottomBinding binding_subscriptionRightOrBottom = PopupSubscriptionRightOrBottomBinding.bind(subscriptionRightOrBottom);

      // The root is cast rather than looked up; a root of another type throws ClassCastException
      // at this point, after the earlier lookups and nested binds succeeded.
      FrameLayout subscriptionRoot = (FrameLayout) rootView;

      id = R.id.subscriptionScroll;
      ScrollView subscriptionScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionScroll == null) {
        break missingId;
      }

      id = R.id.subscriptionWarningFullScreen;
      View subscriptionWarningFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionWarningFullScreen == null) {
        break missingId;
      }
      PopupSubscriptionWarningBinding binding_subscriptionWarningFullScreen = PopupSubscriptionWarningBinding.bind(subscriptionWarningFullScreen);

      return new PopupSubscriptionBinding((FrameLayout) rootView, binding_subscriptionCloseButton,
          binding_subscriptionLeftOrTop, subscriptionLinear, binding_subscriptionProgressFullScreen,
          binding_subscriptionRightOrBottom, subscriptionRoot, subscriptionScroll,
          binding_subscriptionWarningFullScreen);
    }
    // Runs only after a break; converts the numeric ID to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
