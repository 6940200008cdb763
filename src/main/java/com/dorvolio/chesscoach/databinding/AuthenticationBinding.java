/*
 * Binds the authentication layout, whose root is a ViewAnimator, to eight page bindings. bind
 * finds each page's subtree by id and hands it to that page's own bind method, so one call
 * populates every page and the controls inside them before the caller gets the object. Four pages
 * share AuthPageEmailPasswordBinding and two share AuthPageLogInSignUpBinding; each instance is
 * bound to its own subtree, so identical inner ids in those pages resolve to distinct views. Any
 * missing view, at page level or inside a page, makes the whole bind throw.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvolio.chesscoach.R;
import com.dorvolio.chesscoach.views.ViewAnimator;

import androidx.viewbinding.ViewBindings;

/**
 * The content container for the authentication flow.
 * <p>
 * This uses a {@link com.dorvolio.chesscoach.views.ViewAnimator ViewAnimator}
 * holding one child page per step of the flow.
 */
public final class AuthenticationBinding {
  /**
   * Unlike the other bindings here, the root is a ViewAnimator, so getRoot returns that type and
   * bind casts to it.
   */
  @NonNull
  private final ViewAnimator rootView;

  /**
   * The change password page.
   */
  @NonNull
  public final AuthPageEmailPasswordBinding authenticationChangePassword;

  /**
   * The delete account page.
   */
  @NonNull
  public final AuthPageEmailPasswordBinding authenticationDeleteAccount;

  /**
   * The email log in page.
   */
  @NonNull
  public final AuthPageEmailPasswordBinding authenticationEmailLogIn;

  /**
   * The email sign up page.
   */
  @NonNull
  public final AuthPageEmailPasswordBinding authenticationEmailSignUp;

  /**
   * The log in page.
   */
  @NonNull
  public final AuthPageLogInSignUpBinding authenticationLogIn;

  /**
   * The reset password page.
   */
  @NonNull
  public final AuthPageEmailPasswordBinding authenticationResetPassword;

  /**
   * The sign up page.
   */
  @NonNull
  public final AuthPageLogInSignUpBinding authenticationSignUp;

  /**
   * The verify email page.
   */
  @NonNull
  public final AuthPageVerifyEmailBinding authenticationVerifyEmail;

  /**
   * Takes already-bound page objects; the constructor is private and bind, its caller here, passes
   * it only non-null bindings.
   */
  private AuthenticationBinding(@NonNull ViewAnimator rootView,
      @NonNull AuthPageEmailPasswordBinding authenticationChangePassword,
      @NonNull AuthPageEmailPasswordBinding authenticationDeleteAccount,
      @NonNull AuthPageEmailPasswordBinding authenticationEmailLogIn,
      @NonNull AuthPageEmailPasswordBinding authenticationEmailSignUp,
      @NonNull AuthPageLogInSignUpBinding authenticationLogIn,
      @NonNull AuthPageEmailPasswordBinding authenticationResetPassword,
      @NonNull AuthPageLogInSignUpBinding authenticationSignUp,
      @NonNull AuthPageVerifyEmailBinding authenticationVerifyEmail) {
    this.rootView = rootView;
    this.authenticationChangePassword = authenticationChangePassword;
    this.authenticationDeleteAccount = authenticationDeleteAccount;
    this.authenticationEmailLogIn = authenticationEmailLogIn;
    this.authenticationEmailSignUp = authenticationEmailSignUp;
    this.authenticationLogIn = authenticationLogIn;
    this.authenticationResetPassword = authenticationResetPassword;
    this.authenticationSignUp = authenticationSignUp;
    this.authenticationVerifyEmail = authenticationVerifyEmail;
  }

  @NonNull
  public ViewAnimator getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the ViewAnimator itself; when
    // attachToParent is true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthenticationBinding bind(@NonNull View rootView) {
    // id holds the first required child view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.authenticationChangePassword;
      View authenticationChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (authenticationChangePassword == null) {
        break missingId;
      }
      // A nested bind throws its own NullPointerException, which passes straight out of this
      // block, so the message then names an id inside the change password page rather than
      // authenticationChangePassword.
      AuthPageEmailPasswordBinding binding_authenticationChangePassword = AuthPageEmailPasswordBinding.bind(authenticationChangePassword);

      id = R.id.authenticationDeleteAccount;
      View authenticationDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (authenticationDeleteAccount == null) {
        break missingId;
      }
      AuthPageEmailPasswordBinding binding_authenticationDeleteAccount = AuthPageEmailPasswordBinding.bind(authenticationDeleteAccount);

      id = R.id.authenticationEmailLogIn;
      View authenticationEmailLogIn = ViewBindings.findChildViewById(rootView, id);
      if (authenticationEmailLogIn == null) {
        break missingId;
      }
      AuthPageEmailPasswordBinding binding_authenticationEmailLogIn = AuthPageEmailPasswordBinding.bind(authenticationEmailLogIn);

      id = R.id.authenticationEmailSignUp;
      View authenticationEmailSignUp = ViewBindings.findChildViewById(rootView, id);
      if (authenticationEmailSignUp == null) {
        break missingId;
      }
      AuthPageEmailPasswordBinding binding_authenticationEmailSignUp = AuthPageEmailPasswordBinding.bind(authenticationEmailSignUp);

      id = R.id.authenticationLogIn;
      View authenticationLogIn = ViewBindings.findChildViewById(rootView, id);
      if (authenticationLogIn == null) {
        break missingId;
      }
      // The log in page is bound by AuthPageLogInSignUpBinding.bind, which in turn checks its
      // bottom, middle and title parts and binds each through its own binding class.
      AuthPageLogInSignUpBinding binding_authenticationLogIn = AuthPageLogInSignUpBinding.bind(authenticationLogIn);

      id = R.id.authenticationResetPassword;
      View authenticationResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (authenticationResetPassword == null) {
        break missingId;
      }
      AuthPageEmailPasswordBinding binding_authenticationResetPassword = AuthPageEmailPasswordBinding.bind(authenticationResetPassword);

      id = R.id.authenticationSignUp;
      View authenticationSignUp = ViewBindings.findChildViewById(rootView, id);
      if (authenticationSignUp == null) {
        break missingId;
      }
      // Same binding type as authenticationLogIn but a separate subtree, so the sign up page gets
      // its own title, middle and bottom objects.
      AuthPageLogInSignUpBinding binding_authenticationSignUp = AuthPageLogInSignUpBinding.bind(authenticationSignUp);

      id = R.id.authenticationVerifyEmail;
      View authenticationVerifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (authenticationVerifyEmail == null) {
        break missingId;
      }
      // The verify email page binds its own nested AuthTitleBinding, so binding this page runs two
      // levels of lookups.
      AuthPageVerifyEmailBinding binding_authenticationVerifyEmail = AuthPageVerifyEmailBinding.bind(authenticationVerifyEmail);

      return new AuthenticationBinding((ViewAnimator) rootView,
          binding_authenticationChangePassword, binding_authenticationDeleteAccount,
          binding_authenticationEmailLogIn, binding_authenticationEmailSignUp,
          binding_authenticationLogIn, binding_authenticationResetPassword,
          binding_authenticationSignUp, binding_authenticationVerifyEmail);
    }
    // Page ids are checked in field-name order from authenticationChangePassword to
    // authenticationVerifyEmail. For example, if both the reset password and sign up pages are
    // absent, the message names authenticationResetPassword, and the pages bound before it are
    // discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
