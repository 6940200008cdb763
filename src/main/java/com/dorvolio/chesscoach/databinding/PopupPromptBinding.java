/*
 * Binds the prompt popup: a title, a text input made of a TextInputLayout and a TextInputEditText,
 * and OK and cancel buttons of the app's BeautifulButton type, all under a ConstraintLayout root.
 * inflate builds the layout, optionally adds it to a parent, and hands the root to bind, which
 * finds five views by id and reuses the root as popupInputParent. Any id that cannot be found
 * aborts binding with a NullPointerException naming it.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvolio.chesscoach.R;
import com.dorvolio.chesscoach.views.BeautifulButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class PopupPromptBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BeautifulButton popupInputCancelButton;

  @NonNull
  public final BeautifulButton popupInputOkButton;

  /**
   * Holds the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout popupInputParent;

  /**
   * The edit field and the input layout are separate fields, each found by its own id anywhere
   * under the root.
   */
  @NonNull
  public final TextInputEditText popupInputTextEdit;

  @NonNull
  public final TextInputLayout popupInputTextLayout;

  @NonNull
  public final TextView popupInputTitle;

  private PopupPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull BeautifulButton popupInputCancelButton,
      @NonNull BeautifulButton popupInputOkButton,
      @NonNull ConstraintLayout popupInputParent, @NonNull TextInputEditText popupInputTextEdit,
      @NonNull TextInputLayout popupInputTextLayout, @NonNull TextView popupInputTitle) {
    this.rootView = rootView;
    this.popupInputCancelButton = popupInputCancelButton;
    this.popupInputOkButton = popupInputOkButton;
    this.popupInputParent = popupInputParent;
    this.popupInputTextEdit = popupInputTextEdit;
    this.popupInputTextLayout = popupInputTextLayout;
    this.popupInputTitle = popupInputTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached; the caller must add or show it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so attaching happens only through the
    // explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPromptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.popupInputCancelButton;
      BeautifulButton popupInputCancelButton = (BeautifulButton) ViewBindings.findChildViewById(rootView, id);
      if (popupInputCancelButton == null) {
        break missingId;
      }

      id = R.id.popupInputOkButton;
      BeautifulButton popupInputOkButton = (BeautifulButton) ViewBindings.findChildViewById(rootView, id);
      if (popupInputOkButton == null) {
        break missingId;
      }

      // No lookup: the root is taken as this field, and a root that is not a ConstraintLayout
      // throws a ClassCastException here, after both buttons were found.
      ConstraintLayout popupInputParent = (ConstraintLayout) rootView;

      id = R.id.popupInputTextEdit;
      TextInputEditText popupInputTextEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (popupInputTextEdit == null) {
        break missingId;
      }

      id = R.id.popupInputTextLayout;
      TextInputLayout popupInputTextLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupInputTextLayout == null) {
        break missingId;
      }

      id = R.id.popupInputTitle;
      TextView popupInputTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupInputTitle == null) {
        break missingId;
      }

      return new PopupPromptBinding((ConstraintLayout) rootView, popupInputCancelButton,
          popupInputOkButton, popupInputParent, popupInputTextEdit, popupInputTextLayout,
          popupInputTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
