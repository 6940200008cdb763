/*
 * Binds the auth_bottom layout: a ConstraintLayout root holding a BeautifulButton and a title
 * TextView. inflate creates the views, and bind finds the two children by id, button first, then
 * stores them through the private constructor. If either child is missing, bind throws a
 * NullPointerException naming that id.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvolio.chesscoach.R;
import com.dorvolio.chesscoach.views.BeautifulButton;

import androidx.viewbinding.ViewBindings;

public final class AuthBottomBinding {
  private final ConstraintLayout rootView;

  public final BeautifulButton authBottomButton;

  public final TextView authBottomTitleText;

  private AuthBottomBinding(ConstraintLayout rootView,
      BeautifulButton authBottomButton, TextView authBottomTitleText) {
    this.rootView = rootView;
    this.authBottomButton = authBottomButton;
    this.authBottomTitleText = authBottomTitleText;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static AuthBottomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  public static AuthBottomBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auth_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AuthBottomBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.authBottomButton;
      // A view of another class under this id throws ClassCastException instead of being reported
      // as missing.
      BeautifulButton authBottomButton = (BeautifulButton) ViewBindings.findChildViewById(rootView, id);
      if (authBottomButton == null) {
        break missingId;
      }

      id = R.id.authBottomTitleText;
      TextView authBottomTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (authBottomTitleText == null) {
        break missingId;
      }

      // Here the root cast comes last, so a missing child is reported before a root that is not a
      // ConstraintLayout.
      return new AuthBottomBinding((ConstraintLayout) rootView, authBottomButton,
          authBottomTitleText);
    }
    // With both children missing, only authBottomButton is named, since the lookup stops at the
    // first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
