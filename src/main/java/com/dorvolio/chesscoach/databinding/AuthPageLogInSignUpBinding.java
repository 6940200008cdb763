package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view containing UI elements for the log in / sign up page.
 * <p>
 * This view comprises 3 parts:
 * <ul>
 * <li>a <b>title</b> bar (see {@link com.dorvolio.chesscoach.databinding.AuthTitleBinding AuthTitleBinding})</li>
 * <li>a <b>middle</b> part (see {@link com.dorvolio.chesscoach.databinding.AuthMiddleBinding AuthMiddleBinding})</li>
 * <li>a <b>bottom</b> part (see {@link com.dorvolio.chesscoach.databinding.AuthBottomBinding AuthBottomBinding})</li>
 * </ul>
 */
public final class AuthPageLogInSignUpBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The bottom part of the view.
   */
  @NonNull
  public final AuthBottomBinding authPageLogInSignUpBottom;

  /**
   * The middle part of the view.
   */
  @NonNull
  public final AuthMiddleBinding authPageLogInSignUpMiddle;

  /**
   * The title bar.
   */
  @NonNull
  public final AuthTitleBinding authPageLogInSignUpTitle;

  /**
   * Only bind calls this, after every part has been found and bound, so the fields are never null.
   */
  private AuthPageLogInSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuthBottomBinding authPageLogInSignUpBottom,
      @NonNull AuthMiddleBinding authPageLogInSignUpMiddle,
      @NonNull AuthTitleBinding authPageLogInSignUpTitle) {
    this.rootView = rootView;
    this.authPageLogInSignUpBottom = authPageLogInSignUpBottom;
    this.authPageLogInSignUpMiddle = authPageLogInSignUpMiddle;
    this.authPageLogInSignUpTitle = authPageLogInSignUpTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthPageLogInSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthPageLogInSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so the call returns the layout root
    // rather than the parent, and the parent only supplies layout params. If attaching is asked
    // for, it is done by hand below.
    View root = inflater.inflate(R.layout.auth_page_log_in_sign_up, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthPageLogInSignUpBinding bind(@NonNull View rootView) {
    // id holds the first required child view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.authPageLogInSignUpBottom;
      // Parts are checked bottom, middle, then title, and that order decides which id is named
      // when several are missing. Each part is bound at once, so a view missing inside it throws
      // from its own bind first.
      View authPageLogInSignUpBottom = ViewBindings.findChildViewById(rootView, id);
      if (authPageLogInSignUpBottom == null) {
        break missingId;
      }
      AuthBottomBinding binding_authPageLogInSignUpBottom = AuthBottomBinding.bind(authPageLogInSignUpBottom);

      id = R.id.authPageLogInSignUpMiddle;
      View authPageLogInSignUpMiddle = ViewBindings.findChildViewById(rootView, id);
      if (authPageLogInSignUpMiddle == null) {
        break missingId;
      }
      AuthMiddleBinding binding_authPageLogInSignUpMiddle = AuthMiddleBinding.bind(authPageLogInSignUpMiddle);

      id = R.id.authPageLogInSignUpTitle;
      View authPageLogInSignUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (authPageLogInSignUpTitle == null) {
        break missingId;
      }
      AuthTitleBinding binding_authPageLogInSignUpTitle = AuthTitleBinding.bind(authPageLogInSignUpTitle);

      return new AuthPageLogInSignUpBinding((ConstraintLayout) rootView,
          binding_authPageLogInSignUpBottom, binding_authPageLogInSignUpMiddle,
          binding_authPageLogInSignUpTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
