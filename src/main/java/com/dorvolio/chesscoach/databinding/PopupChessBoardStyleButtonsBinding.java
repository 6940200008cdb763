/*
 * Gives typed access to six MiniBoard views held under a TableLayout root in
 * popup_chess_board_style_buttons. inflate builds the tree and defers to bind, which finds each
 * MiniBoard among the root's descendants, casts it and fails with the first missing ID.
 * PopupChessBoardStyleBinding calls bind directly on its container view, so this class serves both
 * standalone inflation and nesting inside that popup.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvolio.chesscoach.R;
import com.dorvolio.chesscoach.popups.MiniBoard;

import androidx.viewbinding.ViewBindings;

public final class PopupChessBoardStyleButtonsBinding {
  /**
   * The root is a TableLayout here, unlike the ConstraintLayout roots of the other popups, and
   * bind casts to that type.
   */
  @NonNull
  private final TableLayout rootView;

  /**
   * All six MiniBoard fields are required; bind fails if any one of them is absent.
   */
  @NonNull
  public final MiniBoard popupChessBoardStyleBrown;

  @NonNull
  public final MiniBoard popupChessBoardStyleGreen;

  @NonNull
  public final MiniBoard popupChessBoardStyleGreyBlue;

  @NonNull
  public final MiniBoard popupChessBoardStyleHatched;

  @NonNull
  public final MiniBoard popupChessBoardStyleLightBrown;

  @NonNull
  public final MiniBoard popupChessBoardStylePlain;

  private PopupChessBoardStyleButtonsBinding(@NonNull TableLayout rootView,
      @NonNull MiniBoard popupChessBoardStyleBrown, @NonNull MiniBoard popupChessBoardStyleGreen,
      @NonNull MiniBoard popupChessBoardStyleGreyBlue,
      @NonNull MiniBoard popupChessBoardStyleHatched,
      @NonNull MiniBoard popupChessBoardStyleLightBrown,
      @NonNull MiniBoard popupChessBoardStylePlain) {
    this.rootView = rootView;
    this.popupChessBoardStyleBrown = popupChessBoardStyleBrown;
    this.popupChessBoardStyleGreen = popupChessBoardStyleGreen;
    this.popupChessBoardStyleGreyBlue = popupChessBoardStyleGreyBlue;
    this.popupChessBoardStyleHatched = popupChessBoardStyleHatched;
    this.popupChessBoardStyleLightBrown = popupChessBoardStyleLightBrown;
    this.popupChessBoardStylePlain = popupChessBoardStylePlain;
  }

  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChessBoardStyleButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChessBoardStyleButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the TableLayout itself; attaching is left to the
    // optional addView below.
    View root = inflater.inflate(R.layout.popup_chess_board_style_buttons, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    // bind checks the new tree, so a layout without any one of the six boards throws here.
    return bind(root);
  }

  @NonNull
  public static PopupChessBoardStyleButtonsBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to report its ID.
    int id;
    // Lookups run in a fixed order: Brown, Green, GreyBlue, Hatched, LightBrown, Plain. If Green
    // and Plain are both missing, only Green is reported, because the first break ends the block.
    missingId: {
      id = R.id.popupChessBoardStyleBrown;
      // The cast throws ClassCastException when a view with this ID exists but is not a MiniBoard;
      // a null result passes the cast and is caught by the check below.
      MiniBoard popupChessBoardStyleBrown = (MiniBoard) ViewBindings.findChildViewById(rootView, id);
      if (popupChessBoardStyleBrown == null) {
        break missingId;
      }

      id = R.id.popupChessBoardStyleGreen;
      MiniBoard popupChessBoardStyleGreen = (MiniBoard) ViewBindings.findChildViewById(rootView, id);
      if (popupChessBoardStyleGreen == null) {
        break missingId;
      }

      id = R.id.popupChessBoardStyleGreyBlue;
      MiniBoard popupChessBoardStyleGreyBlue = (MiniBoard) ViewBindings.findChildViewById(rootView, id);
      if (popupChessBoardStyleGreyBlue == null) {
        break missingId;
      }

      id = R.id.popupChessBoardStyleHatched;
      MiniBoard popupChessBoardStyleHatched = (MiniBoard) ViewBindings.findChildViewById(rootView, id);
      if (popupChessBoardStyleHatched == null) {
        break missingId;
      }

      id = R.id.popupChessBoardStyleLightBrown;
      MiniBoard popupChessBoardStyleLightBrown = (MiniBoard) ViewBindings.findChildViewById(rootView, id);
      if (popupChessBoardStyleLightBrown == null) {
        break missingId;
      }

      id = R.id.popupChessBoardStylePlain;
      MiniBoard popupChessBoardStylePlain = (MiniBoard) ViewBindings.findChildViewById(rootView, id);
      if (popupChessBoardStylePlain == null) {
        break missingId;
      }

      // The TableLayout cast runs only after every child is found, so a missing child is reported
      // before a wrong root type.
      return new PopupChessBoardStyleButtonsBinding((TableLayout) rootView,
          popupChessBoardStyleBrown, popupChessBoardStyleGreen, popupChessBoardStyleGreyBlue,
          popupChessBoardStyleHatched, popupChessBoardStyleLightBrown, popupChessBoardStylePlain);
    }
    // Reached only through a break, so id always names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
