/*
 * Binds the paywall_buttons layout's views inside a caller-supplied parent: inflate attaches the
 * layout's views to parent and passes parent to bind as the root. bind looks up ten children by
 * id, namely two SubscriptionSelector views, two PaywallButton views, a progress bar, two text
 * views and three plain views. It returns a binding holding all of them, or throws naming the
 * first id not found. Fields are final and set once in the private constructor, so a binding
 * refers to the views found at bind time.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;
import com.dorvolio.chesscoach.paywall.PaywallButton;
import com.dorvolio.chesscoach.paywall.SubscriptionSelector;

import androidx.viewbinding.ViewBindings;

public final class PaywallButtonsBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, not a view from the layout itself, so getRoot returns the
   * caller's container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView subscriptionErrorText;

  @NonNull
  public final SubscriptionSelector subscriptionMonthly;

  @NonNull
  public final ProgressBar subscriptionProgressBar;

  @NonNull
  public final PaywallButton subscriptionPurchaseButton;

  @NonNull
  public final PaywallButton subscriptionRetryButton;

  @NonNull
  public final TextView subscriptionSavePercent;

  /**
   * Held only as View, so only View methods are available without a cast; the same holds for the
   * yearly highlight and the progress frame.
   */
  @NonNull
  public final View subscriptionSelectMonthlyHighlight;

  @NonNull
  public final View subscriptionSelectYearlyHighlight;

  @NonNull
  public final View subscriptionVariantProgressFrame;

  @NonNull
  public final SubscriptionSelector subscriptionYearly;

  private PaywallButtonsBinding(@NonNull View rootView,
      @NonNull TextView subscriptionErrorText,
      @NonNull SubscriptionSelector subscriptionMonthly,
      @NonNull ProgressBar subscriptionProgressBar,
      @NonNull PaywallButton subscriptionPurchaseButton,
      @NonNull PaywallButton subscriptionRetryButton, @NonNull TextView subscriptionSavePercent,
      @NonNull View subscriptionSelectMonthlyHighlight,
      @NonNull View subscriptionSelectYearlyHighlight,
      @NonNull View subscriptionVariantProgressFrame,
      @NonNull SubscriptionSelector subscriptionYearly) {
    this.rootView = rootView;
    this.subscriptionErrorText = subscriptionErrorText;
    this.subscriptionMonthly = subscriptionMonthly;
    this.subscriptionProgressBar = subscriptionProgressBar;
    this.subscriptionPurchaseButton = subscriptionPurchaseButton;
    this.subscriptionRetryButton = subscriptionRetryButton;
    this.subscriptionSavePercent = subscriptionSavePercent;
    this.subscriptionSelectMonthlyHighlight = subscriptionSelectMonthlyHighlight;
    this.subscriptionSelectYearlyHighlight = subscriptionSelectYearlyHighlight;
    this.subscriptionVariantProgressFrame = subscriptionVariantProgressFrame;
    this.subscriptionYearly = subscriptionYearly;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaywallButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A non-null parent is required because the layout's views have nowhere else to go; the check
    // fails before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches through the two-argument inflate, so the views are already inside parent when bind
    // searches it.
    inflater.inflate(R.layout.paywall_buttons, parent);
    return bind(parent);
  }

  @NonNull
  public static PaywallButtonsBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it names the view that was missing; the
    // order of steps decides which id is reported when several are absent.
    int id;
    missingId: {
      id = R.id.subscriptionErrorText;
      TextView subscriptionErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionErrorText == null) {
        break missingId;
      }

      id = R.id.subscriptionMonthly;
      // A view with this id but of another class fails with ClassCastException instead of the
      // missing-view message; the same holds for every cast lookup below.
      SubscriptionSelector subscriptionMonthly = (SubscriptionSelector) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionMonthly == null) {
        break missingId;
      }

      id = R.id.subscriptionProgressBar;
      ProgressBar subscriptionProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionProgressBar == null) {
        break missingId;
      }

      id = R.id.subscriptionPurchaseButton;
      PaywallButton subscriptionPurchaseButton = (PaywallButton) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPurchaseButton == null) {
        break missingId;
      }

      id = R.id.subscriptionRetryButton;
      PaywallButton subscriptionRetryButton = (PaywallButton) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionRetryButton == null) {
        break missingId;
      }

      id = R.id.subscriptionSavePercent;
      TextView subscriptionSavePercent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionSavePercent == null) {
        break missingId;
      }

      id = R.id.subscriptionSelectMonthlyHighlight;
      // Plain View lookups need no cast, so any view class under this id is accepted.
      View subscriptionSelectMonthlyHighlight = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionSelectMonthlyHighlight == null) {
        break missingId;
      }

      id = R.id.subscriptionSelectYearlyHighlight;
      View subscriptionSelectYearlyHighlight = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionSelectYearlyHighlight == null) {
        break missingId;
      }

      id = R.id.subscriptionVariantProgressFrame;
      View subscriptionVariantProgressFrame = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionVariantProgressFrame == null) {
        break missingId;
      }

      id = R.id.subscriptionYearly;
      SubscriptionSelector subscriptionYearly = (SubscriptionSelector) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionYearly == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, so every field of the new binding is
      // set.
      return new PaywallButtonsBinding(rootView, subscriptionErrorText, subscriptionMonthly,
          subscriptionProgressBar, subscriptionPurchaseButton, subscriptionRetryButton,
          subscriptionSavePercent, subscriptionSelectMonthlyHighlight,
          subscriptionSelectYearlyHighlight, subscriptionVariantProgressFrame, subscriptionYearly);
    }
    // For example, if only subscriptionYearly is absent, the nine earlier lookups pass and the
    // message carries the subscriptionYearly resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
