/*
 * Holds typed references to the views of the auth_page_verify_email layout: two BeautifulButton
 * views, a ScrollView, a TextView and a nested AuthTitleBinding for the included title bar. Both
 * inflate overloads end in bind, which looks up each required child by id and wraps the title
 * subtree in its own binding. It then either returns a fully populated instance or throws naming
 * the first missing id. The fields are final and set once by the private constructor, so a binding
 * always reflects the one view tree it was built from.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvolio.chesscoach.R;
import com.dorvolio.chesscoach.views.BeautifulButton;

import androidx.viewbinding.ViewBindings;

public final class AuthPageVerifyEmailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BeautifulButton verifyEmailDontWantButton;

  @NonNull
  public final ScrollView verifyEmailScroll;

  @NonNull
  public final BeautifulButton verifyEmailSendAgainButton;

  @NonNull
  public final AuthTitleBinding verifyEmailTitle;

  @NonNull
  public final TextView verifyEmailTopText;

  private AuthPageVerifyEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BeautifulButton verifyEmailDontWantButton, @NonNull ScrollView verifyEmailScroll,
      @NonNull BeautifulButton verifyEmailSendAgainButton,
      @NonNull AuthTitleBinding verifyEmailTitle, @NonNull TextView verifyEmailTopText) {
    this.rootView = rootView;
    this.verifyEmailDontWantButton = verifyEmailDontWantButton;
    this.verifyEmailScroll = verifyEmailScroll;
    this.verifyEmailSendAgainButton = verifyEmailSendAgainButton;
    this.verifyEmailTitle = verifyEmailTitle;
    this.verifyEmailTopText = verifyEmailTopText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthPageVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthPageVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's own root rather
    // than the parent, which bind needs; a non-null parent still supplies layout params. If
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.auth_page_verify_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthPageVerifyEmailBinding bind(@NonNull View rootView) {
    // id holds the first required child view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.verifyEmailDontWantButton;
      // Casting null is allowed, so a missing view reaches the null check below; a view of another
      // type under this id throws ClassCastException here instead.
      BeautifulButton verifyEmailDontWantButton = (BeautifulButton) ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailDontWantButton == null) {
        break missingId;
      }

      id = R.id.verifyEmailScroll;
      ScrollView verifyEmailScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailScroll == null) {
        break missingId;
      }

      id = R.id.verifyEmailSendAgainButton;
      BeautifulButton verifyEmailSendAgainButton = (BeautifulButton) ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailSendAgainButton == null) {
        break missingId;
      }

      id = R.id.verifyEmailTitle;
      View verifyEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailTitle == null) {
        break missingId;
      }
      // AuthTitleBinding.bind runs its own lookups, so a title bar lacking one of its three
      // children fails there with that inner id in the message, not verifyEmailTitle. It also
      // requires the title root to be a ConstraintLayout.
      AuthTitleBinding binding_verifyEmailTitle = AuthTitleBinding.bind(verifyEmailTitle);

      id = R.id.verifyEmailTopText;
      TextView verifyEmailTopText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailTopText == null) {
        break missingId;
      }

      return new AuthPageVerifyEmailBinding((ConstraintLayout) rootView, verifyEmailDontWantButton,
          verifyEmailScroll, verifyEmailSendAgainButton, binding_verifyEmailTitle,
          verifyEmailTopText);
    }
    // Lookups run in field-name order, so if both verifyEmailScroll and verifyEmailTopText are
    // absent, the block breaks at verifyEmailScroll and the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
