/*
 * Binds the views of the popup_show_chessboard_content layout, whose root is a ConstraintLayout
 * holding a ChessBoardView and a TextView: inflate turns the layout into views and then calls
 * bind, which looks up each required child by id and throws if one is absent, so a binding exists
 * only with all three views set.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvolio.chessboard.view.ChessBoardView;
import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class PopupShowChessboardContentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChessBoardView popupShowChessboardBoard;

  @NonNull
  public final ConstraintLayout popupShowChessboardContent;

  @NonNull
  public final TextView popupShowChessboardText;

  private PopupShowChessboardContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChessBoardView popupShowChessboardBoard,
      @NonNull ConstraintLayout popupShowChessboardContent,
      @NonNull TextView popupShowChessboardText) {
    this.rootView = rootView;
    this.popupShowChessboardBoard = popupShowChessboardBoard;
    this.popupShowChessboardContent = popupShowChessboardContent;
    this.popupShowChessboardText = popupShowChessboardText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShowChessboardContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShowChessboardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params, and attaching is done by hand
    // below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_show_chessboard_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShowChessboardContentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id,
    // which the code after the block turns into the error message.
    missingId: {
      id = R.id.popupShowChessboardBoard;
      ChessBoardView popupShowChessboardBoard = (ChessBoardView) ViewBindings.findChildViewById(rootView, id);
      if (popupShowChessboardBoard == null) {
        break missingId;
      }

      // The root itself is the content layout, so no lookup is needed; a root that is not a
      // ConstraintLayout fails this cast.
      ConstraintLayout popupShowChessboardContent = (ConstraintLayout) rootView;

      id = R.id.popupShowChessboardText;
      TextView popupShowChessboardText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupShowChessboardText == null) {
        break missingId;
      }

      return new PopupShowChessboardContentBinding((ConstraintLayout) rootView,
          popupShowChessboardBoard, popupShowChessboardContent, popupShowChessboardText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
