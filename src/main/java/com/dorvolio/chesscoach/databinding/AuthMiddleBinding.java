/*
 * Binds the auth_middle layout, whose root is a ScrollView holding a LinearLayout of buttons and
 * two text views. bind finds the three children by id in order, and the private constructor stores
 * them. authPageLogInScrollView is not looked up; it is the root itself. A missing child ends bind
 * with a NullPointerException carrying its resource name.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class AuthMiddleBinding {
  private final ScrollView rootView;

  public final LinearLayout authMiddleButtonsContainer;

  public final TextView authMiddleTermsText;

  public final TextView authMiddleTopText;

  /**
   * This is the same object as rootView, taken from the root in bind.
   */
  public final ScrollView authPageLogInScrollView;

  private AuthMiddleBinding(ScrollView rootView,
      LinearLayout authMiddleButtonsContainer, TextView authMiddleTermsText,
      TextView authMiddleTopText, ScrollView authPageLogInScrollView) {
    this.rootView = rootView;
    this.authMiddleButtonsContainer = authMiddleButtonsContainer;
    this.authMiddleTermsText = authMiddleTermsText;
    this.authMiddleTopText = authMiddleTopText;
    this.authPageLogInScrollView = authPageLogInScrollView;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ScrollView getRootLayout() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), so the root is built detached.
   */
  public static AuthMiddleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, because addView is called on it.
   */
  public static AuthMiddleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auth_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the three children are checked for null. Both ScrollView fields come from rootView after
   * those checks pass.
   */
  public static AuthMiddleBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.authMiddleButtonsContainer;
      LinearLayout authMiddleButtonsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (authMiddleButtonsContainer == null) {
        break missingId;
      }

      id = R.id.authMiddleTermsText;
      TextView authMiddleTermsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (authMiddleTermsText == null) {
        break missingId;
      }

      id = R.id.authMiddleTopText;
      TextView authMiddleTopText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (authMiddleTopText == null) {
        break missingId;
      }

      // This reference comes from the root and is not searched for. A root that is not a
      // ScrollView throws ClassCastException here, after all children were found.
      ScrollView authPageLogInScrollView = (ScrollView) rootView;

      return new AuthMiddleBinding((ScrollView) rootView, authMiddleButtonsContainer,
          authMiddleTermsText, authMiddleTopText, authPageLogInScrollView);
    }
    // For example, if authMiddleTermsText is absent, the buttons container passed and the message
    // ends in id/authMiddleTermsText. authMiddleTopText is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
