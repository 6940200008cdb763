/*
 * Binds the popup_subscription_warning layout: a RelativeLayout root holding a LinearLayout with a
 * title and a text. inflate creates these views and hands the root to bind. bind finds the three
 * children by ID in a fixed order and passes them to the private constructor. The result is either
 * a complete instance or a NullPointerException naming the first absent ID.
 * PopupSubscriptionBinding gets its instance from bind on an included view.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class PopupSubscriptionWarningBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by ID, so it is a descendant of the root and not the root itself.
   */
  @NonNull
  public final LinearLayout subscriptionWarningParent;

  @NonNull
  public final TextView subscriptionWarningText;

  @NonNull
  public final TextView subscriptionWarningTitle;

  private PopupSubscriptionWarningBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout subscriptionWarningParent, @NonNull TextView subscriptionWarningText,
      @NonNull TextView subscriptionWarningTitle) {
    this.rootView = rootView;
    this.subscriptionWarningParent = subscriptionWarningParent;
    this.subscriptionWarningText = subscriptionWarningText;
    this.subscriptionWarningTitle = subscriptionWarningTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSubscriptionWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSubscriptionWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the optional addView below does the attaching and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.popup_subscription_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSubscriptionWarningBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run parent, text, title, so a missing parent means text and title are never
    // searched.
    missingId: {
      id = R.id.subscriptionWarningParent;
      LinearLayout subscriptionWarningParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionWarningParent == null) {
        break missingId;
      }

      id = R.id.subscriptionWarningText;
      TextView subscriptionWarningText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionWarningText == null) {
        break missingId;
      }

      id = R.id.subscriptionWarningTitle;
      TextView subscriptionWarningTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionWarningTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all children were found, so a wrong root
      // type shows up here as ClassCastException.
      return new PopupSubscriptionWarningBinding((RelativeLayout) rootView,
          subscriptionWarningParent, subscriptionWarningText, subscriptionWarningTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
