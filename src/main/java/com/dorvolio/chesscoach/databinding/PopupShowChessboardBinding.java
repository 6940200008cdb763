/*
 * Connects the popup_show_chessboard layout to typed references. The inflate methods build the
 * view tree from that layout and pass its root to bind. bind finds each required child by ID,
 * casts it and hands them all to the private constructor. The resulting object holds only final
 * references, so every field points at the same views for its whole life, and getRoot returns the
 * outer ConstraintLayout. Callers either inflate fresh views or call bind on an existing tree
 * built from the same layout.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;
import com.dorvolio.chesscoach.board.view.ChessBoardView;

import androidx.viewbinding.ViewBindings;

public final class PopupShowChessboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChessBoardView popupShowDefinitionBoard;

  @NonNull
  public final ConstraintLayout popupShowDefinitionBoardConstraintLayout;

  @NonNull
  public final ConstraintLayout popupShowDefinitionParent;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by an ID lookup, so it
   * is never a separate child.
   */
  @NonNull
  public final ConstraintLayout popupShowDefinitionRoot;

  @NonNull
  public final TextView popupShowDefinitionText;

  @NonNull
  public final TextView popupShowDefinitionTitle;

  /**
   * Private, so bind is the only way to build an instance, and every reference passed here has
   * already been checked for null.
   */
  private PopupShowChessboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChessBoardView popupShowDefinitionBoard,
      @NonNull ConstraintLayout popupShowDefinitionBoardConstraintLayout,
      @NonNull ConstraintLayout popupShowDefinitionParent,
      @NonNull ConstraintLayout popupShowDefinitionRoot, @NonNull TextView popupShowDefinitionText,
      @NonNull TextView popupShowDefinitionTitle) {
    this.rootView = rootView;
    this.popupShowDefinitionBoard = popupShowDefinitionBoard;
    this.popupShowDefinitionBoardConstraintLayout = popupShowDefinitionBoardConstraintLayout;
    this.popupShowDefinitionParent = popupShowDefinitionParent;
    this.popupShowDefinitionRoot = popupShowDefinitionRoot;
    this.popupShowDefinitionText = popupShowDefinitionText;
    this.popupShowDefinitionTitle = popupShowDefinitionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShowChessboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container until
    // someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShowChessboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the parent is used only to
    // resolve layout parameters and attaching happens separately below. If attachToParent is true
    // and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.popup_show_chessboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShowChessboardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. On the first null result, break leaves
    // this labeled block and the code after it reports that ID. With the board missing, for
    // instance, the message names popupShowDefinitionBoard and no later view is searched.
    missingId: {
      id = R.id.popupShowDefinitionBoard;
      ChessBoardView popupShowDefinitionBoard = (ChessBoardView) ViewBindings.findChildViewById(rootView, id);
      if (popupShowDefinitionBoard == null) {
        break missingId;
      }

      id = R.id.popupShowDefinitionBoardConstraintLayout;
      ConstraintLayout popupShowDefinitionBoardConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupShowDefinitionBoardConstraintLayout == null) {
        break missingId;
      }

      id = R.id.popupShowDefinitionParent;
      ConstraintLayout popupShowDefinitionParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupShowDefinitionParent == null) {
        break missingId;
      }

      // The root is not searched among its own children but cast directly. A root that is not a
      // ConstraintLayout fails here with ClassCastException, after the three earlier lookups
      // succeeded.
      ConstraintLayout popupShowDefinitionRoot = (ConstraintLayout) rootView;

      id = R.id.popupShowDefinitionText;
      TextView popupShowDefinitionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupShowDefinitionText == null) {
        break missingId;
      }

      id = R.id.popupShowDefinitionTitle;
      TextView popupShowDefinitionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupShowDefinitionTitle == null) {
        break missingId;
      }

      return new PopupShowChessboardBinding((ConstraintLayout) rootView, popupShowDefinitionBoard,
          popupShowDefinitionBoardConstraintLayout, popupShowDefinitionParent,
          popupShowDefinitionRoot, popupShowDefinitionText, popupShowDefinitionTitle);
    }
    // Reached only through break; getResourceName turns the numeric ID into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
