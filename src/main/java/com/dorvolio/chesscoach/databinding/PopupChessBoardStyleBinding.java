/*
 * Wraps the popup_chess_board_style layout so callers get typed references to its title, scroll
 * view, inner parent layout and a nested button-grid binding instead of searching the tree
 * themselves. Either inflate overload builds the view tree and hands it to bind, and bind can also
 * be called alone on a tree that is already inflated. bind looks up each required child, casts it
 * and builds the holder. The root view fills two fields, and a missing required child stops
 * binding with an exception that names its ID.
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

import androidx.viewbinding.ViewBindings;

public final class PopupChessBoardStyleBinding {
  /**
   * Same object as popupChessBoardStyleRoot, because bind passes one cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PopupChessBoardStyleButtonsBinding popupChessBoardStyleButtonsContainer;

  @NonNull
  public final ConstraintLayout popupChessBoardStyleParent;

  /**
   * Filled with the root itself rather than by a lookup, since findChildViewById searches only
   * beneath the view it is given.
   */
  @NonNull
  public final ConstraintLayout popupChessBoardStyleRoot;

  @NonNull
  public final ScrollView popupChessBoardStyleScrollView;

  @NonNull
  public final TextView popupChessBoardStyleTitle;

  private PopupChessBoardStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull PopupChessBoardStyleButtonsBinding popupChessBoardStyleButtonsContainer,
      @NonNull ConstraintLayout popupChessBoardStyleParent,
      @NonNull ConstraintLayout popupChessBoardStyleRoot,
      @NonNull ScrollView popupChessBoardStyleScrollView,
      @NonNull TextView popupChessBoardStyleTitle) {
    this.rootView = rootView;
    this.popupChessBoardStyleButtonsContainer = popupChessBoardStyleButtonsContainer;
    this.popupChessBoardStyleParent = popupChessBoardStyleParent;
    this.popupChessBoardStyleRoot = popupChessBoardStyleRoot;
    this.popupChessBoardStyleScrollView = popupChessBoardStyleScrollView;
    this.popupChessBoardStyleTitle = popupChessBoardStyleTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChessBoardStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from any container, so it is also never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChessBoardStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned View is this layout's root and not
    // parent; a given parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.popup_chess_board_style, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws when a required child is absent, so a layout edit that drops or renames one of
    // these IDs fails at inflate time.
    return bind(root);
  }

  @NonNull
  public static PopupChessBoardStyleBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to report its ID.
    int id;
    // id is reassigned before each required lookup, so the first missing view in this order is the
    // one named in the exception.
    missingId: {
      View popupChessBoardStyleButtonsContainer;
      id = R.id.popupChessBoardStyleButtonsContainer;
      popupChessBoardStyleButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupChessBoardStyleButtonsContainer == null) {
        break missingId;
      }
      // The buttons container is wrapped by its own binding class; an exception thrown inside that
      // bind is not caught here and goes straight to the caller.
      PopupChessBoardStyleButtonsBinding binding_popupChessBoardStyleButtonsContainer = PopupChessBoardStyleButtonsBinding.bind(popupChessBoardStyleButtonsContainer);

      id = R.id.popupChessBoardStyleParent;
      ConstraintLayout popupChessBoardStyleParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupChessBoardStyleParent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; this cast runs before the
      // scroll view and title lookups, so a wrong root type is reported ahead of those two missing
      // IDs.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;
      id = R.id.popupChessBoardStyleScrollView;
      ScrollView popupChessBoardStyleScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (popupChessBoardStyleScrollView == null) {
        break missingId;
      }

      id = R.id.popupChessBoardStyleTitle;
      TextView popupChessBoardStyleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupChessBoardStyleTitle == null) {
        break missingId;
      }

      // rootView2 is passed twice, once as the root and once as popupChessBoardStyleRoot.
      return new PopupChessBoardStyleBinding(rootView2, binding_popupChessBoardStyleButtonsContainer,
          popupChessBoardStyleParent, rootView2, popupChessBoardStyleScrollView,
          popupChessBoardStyleTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
