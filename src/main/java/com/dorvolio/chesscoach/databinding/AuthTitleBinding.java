/*
 * Binds the auth_title layout, a ConstraintLayout with an ImageView, a plain View and a TextView,
 * to final typed fields. inflate builds the tree and hands its root to bind, which checks the
 * three ids in turn and throws on the first one absent. The page bindings in this package call
 * bind directly on an included title subtree rather than inflating a new one.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

/**
 * The title bar of an authentication page.
 * <p>
 * This contains:
 * <ul>
 * <li>the back button</li>
 * <li>the title text</li>
 * <li>the separator</li>
 * </ul>
 */
public final class AuthTitleBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * the back button
   */
  @NonNull
  public final ImageView authTitleBackButton;

  /**
   * the separator
   */
  @NonNull
  public final View authTitleSeparator;

  /**
   * the title text
   */
  @NonNull
  public final TextView authTitleText;

  private AuthTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView authTitleBackButton, @NonNull View authTitleSeparator,
      @NonNull TextView authTitleText) {
    this.rootView = rootView;
    this.authTitleBackButton = authTitleBackButton;
    this.authTitleSeparator = authTitleSeparator;
    this.authTitleText = authTitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auth_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthTitleBinding bind(@NonNull View rootView) {
    // id holds the first required child view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.authTitleBackButton;
      ImageView authTitleBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (authTitleBackButton == null) {
        break missingId;
      }

      id = R.id.authTitleSeparator;
      // The separator is taken as a plain View with no cast, so any view type under this id is
      // accepted.
      View authTitleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (authTitleSeparator == null) {
        break missingId;
      }

      id = R.id.authTitleText;
      TextView authTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (authTitleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the root is a ConstraintLayout, and this
      // also applies when another binding passes an included subtree here.
      return new AuthTitleBinding((ConstraintLayout) rootView, authTitleBackButton,
          authTitleSeparator, authTitleText);
    }
    // The message names the first child absent in the order back button, separator, text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
