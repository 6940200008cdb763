/*
 * Binds the auth_page_email_password layout. Its ConstraintLayout root holds four TextInputLayouts
 * (confirm password, current password, email, password), each paired with a TextInputEditText,
 * plus two BeautifulButtons, a forgot TextView, a top TextView and a nested title layout. bind
 * resolves all thirteen ids in alphabetical order, wraps the title in AuthTitleBinding and hands
 * the results to the private constructor. The first missing id stops the lookup with a
 * NullPointerException naming it, so a returned binding has every looked-up view.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvolio.chesscoach.R;
import com.dorvolio.chesscoach.views.BeautifulButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Layouts and edit texts are held as separate fields. The Material TextInputLayout is the box
 * around an entry, and the TextInputEditText is the field that holds the typed text.
 */
public final class AuthPageEmailPasswordBinding {
  private final ConstraintLayout rootView;

  /**
   * Each TextInputLayout field is followed by its TextInputEditText. Both are resolved by their
   * own ids.
   */
  public final TextInputLayout authPageConfirmPassword;

  public final TextInputEditText authPageConfirmPasswordInput;

  public final TextInputLayout authPageCurrentPassword;

  public final TextInputEditText authPageCurrentPasswordInput;

  public final TextInputLayout authPageEmail;

  public final TextInputEditText authPageEmailInput;

  public final BeautifulButton authPageEmailPasswordBottomButton;

  public final BeautifulButton authPageEmailPasswordBottomButtonCancel;

  public final TextView authPageEmailPasswordForgot;

  /**
   * This is the only nested binding here, and its inner views are reached through this object.
   */
  public final AuthTitleBinding authPageEmailPasswordTitle;

  public final TextView authPageEmailPasswordTopText;

  public final TextInputLayout authPagePassword;

  public final TextInputEditText authPagePasswordInput;

  /**
   * Arguments arrive in the order bind resolved them. The constructor only stores them.
   */
  private AuthPageEmailPasswordBinding(ConstraintLayout rootView,
      TextInputLayout authPageConfirmPassword,
      TextInputEditText authPageConfirmPasswordInput,
      TextInputLayout authPageCurrentPassword,
      TextInputEditText authPageCurrentPasswordInput,
      TextInputLayout authPageEmail, TextInputEditText authPageEmailInput,
      BeautifulButton authPageEmailPasswordBottomButton,
      BeautifulButton authPageEmailPasswordBottomButtonCancel,
      TextView authPageEmailPasswordForgot,
      AuthTitleBinding authPageEmailPasswordTitle,
      TextView authPageEmailPasswordTopText,
      TextInputLayout authPagePassword, TextInputEditText authPagePasswordInput) {
    this.rootView = rootView;
    this.authPageConfirmPassword = authPageConfirmPassword;
    this.authPageConfirmPasswordInput = authPageConfirmPasswordInput;
    this.authPageCurrentPassword = authPageCurrentPassword;
    this.authPageCurrentPasswordInput = authPageCurrentPasswordInput;
    this.authPageEmail = authPageEmail;
    this.authPageEmailInput = authPageEmailInput;
    this.authPageEmailPasswordBottomButton = authPageEmailPasswordBottomButton;
    this.authPageEmailPasswordBottomButtonCancel = authPageEmailPasswordBottomButtonCancel;
    this.authPageEmailPasswordForgot = authPageEmailPasswordForgot;
    this.authPageEmailPasswordTitle = authPageEmailPasswordTitle;
    this.authPageEmailPasswordTopText = authPageEmailPasswordTopText;
    this.authPagePassword = authPagePassword;
    this.authPagePasswordInput = authPagePasswordInput;
  }

  /**
   * Returns the same object as getRootLayout, typed as a plain View.
   */
  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static AuthPageEmailPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater. When attachToParent is true it must be
   * non-null, because addView is called on it.
   */
  public static AuthPageEmailPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auth_page_email_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup runs before the root cast in the return, so a missing child is reported ahead of
   * a root that is not a ConstraintLayout.
   */
  public static AuthPageEmailPasswordBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.authPageConfirmPassword;
      TextInputLayout authPageConfirmPassword = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (authPageConfirmPassword == null) {
        break missingId;
      }

      id = R.id.authPageConfirmPasswordInput;
      // The edit text is searched from rootView, like every other id, not from the TextInputLayout
      // just found.
      TextInputEditText authPageConfirmPasswordInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (authPageConfirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.authPageCurrentPassword;
      TextInputLayout authPageCurrentPassword = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (authPageCurrentPassword == null) {
        break missingId;
      }

      id = R.id.authPageCurrentPasswordInput;
      TextInputEditText authPageCurrentPasswordInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (authPageCurrentPasswordInput == null) {
        break missingId;
      }

      id = R.id.authPageEmail;
      TextInputLayout authPageEmail = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (authPageEmail == null) {
        break missingId;
      }

      id = R.id.authPageEmailInput;
      TextInputEditText authPageEmailInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (authPageEmailInput == null) {
        break missingId;
      }

      // Both buttons are required. A layout without the cancel button fails on that id even though
      // the submit button was found.
      id = R.id.authPageEmailPasswordBottomButton;
      BeautifulButton authPageEmailPasswordBottomButton = (BeautifulButton) ViewBindings.findChildViewById(rootView, id);
      if (authPageEmailPasswordBottomButton == null) {
        break missingId;
      }

      id = R.id.authPageEmailPasswordBottomButtonCancel;
      BeautifulButton authPageEmailPasswordBottomButtonCancel = (BeautifulButton) ViewBindings.findChildViewById(rootView, id);
      if (authPageEmailPasswordBottomButtonCancel == null) {
        break missingId;
      }

      id = R.id.authPageEmailPasswordForgot;
      // A view under this id that is not a TextView throws ClassCastException rather than counting
      // as missing.
      TextView authPageEmailPasswordForgot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (authPageEmailPasswordForgot == null) {
        break missingId;
      }

      id = R.id.authPageEmailPasswordTitle;
      // Looked up as a plain View and then wrapped by AuthTitleBinding.bind rather than cast.
      View authPageEmailPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (authPageEmailPasswordTitle == null) {
        break missingId;
      }
      AuthTitleBinding authPageEmailPasswordTitleBinding = AuthTitleBinding.bind(authPageEmailPasswordTitle);

      id = R.id.authPageEmailPasswordTopText;
      TextView authPageEmailPasswordTopText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (authPageEmailPasswordTopText == null) {
        break missingId;
      }

      id = R.id.authPagePassword;
      TextInputLayout authPagePassword = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (authPagePassword == null) {
        break missingId;
      }

      id = R.id.authPagePasswordInput;
      TextInputEditText authPagePasswordInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (authPagePasswordInput == null) {
        break missingId;
      }

      // Reached only if all thirteen lookups found a view.
      return new AuthPageEmailPasswordBinding((ConstraintLayout) rootView, authPageConfirmPassword,
          authPageConfirmPasswordInput, authPageCurrentPassword, authPageCurrentPasswordInput,
          authPageEmail, authPageEmailInput, authPageEmailPasswordBottomButton,
          authPageEmailPasswordBottomButtonCancel, authPageEmailPasswordForgot,
          authPageEmailPasswordTitleBinding, authPageEmailPasswordTopText, authPagePassword,
          authPagePasswordInput);
    }
    // For example, with the email input missing, the four password ids and authPageEmail pass, and
    // the message ends in id/authPageEmailInput. The later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
