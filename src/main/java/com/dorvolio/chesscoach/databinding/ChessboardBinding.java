/*
 * Inflates the chessboard layout and holds its four required child views (board, captured pieces,
 * files, ranks) as final fields, so callers never repeat the lookups. Both inflate overloads end
 * in bind, the one place the view hierarchy is checked. A binding is built only when all four
 * views are found; otherwise bind throws before any instance exists. getRoot returns the
 * ConstraintLayout the lookups were made against.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;
import com.dorvolio.chesscoach.board.view.ChessBoardView;
import com.dorvolio.chesscoach.chessboard.ChessBoardCapturedPiecesView;
import com.dorvolio.chesscoach.chessboard.ChessBoardFilesView;
import com.dorvolio.chesscoach.chessboard.ChessBoardRanksView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind through the private constructor, so every public field is non-null
 * once one exists.
 */
public final class ChessboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChessBoardView chessboard;

  @NonNull
  public final ChessBoardCapturedPiecesView chessboardCapturedPieces;

  @NonNull
  public final ChessBoardFilesView chessboardFiles;

  @NonNull
  public final ChessBoardRanksView chessboardRanks;

  private ChessboardBinding(@NonNull ConstraintLayout rootView, @NonNull ChessBoardView chessboard,
      @NonNull ChessBoardCapturedPiecesView chessboardCapturedPieces,
      @NonNull ChessBoardFilesView chessboardFiles, @NonNull ChessBoardRanksView chessboardRanks) {
    this.rootView = rootView;
    this.chessboard = chessboard;
    this.chessboardCapturedPieces = chessboardCapturedPieces;
    this.chessboardFiles = chessboardFiles;
    this.chessboardRanks = chessboardRanks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChessboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root is not attached to any container and its layout params are
    // not resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChessboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with false returns the layout's own root; with true it would return parent and bind
    // would search the wrong view. Attaching is done by hand instead, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.chessboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChessboardBinding bind(@NonNull View rootView) {
    // On the first missing child view, its resource name is reported below.
    int id;
    // Each step sets id before searching, so a break leaves id on the view that was not found.
    // Lookups run in a fixed order, and the views after the first miss are never searched.
    missingId: {
      id = R.id.chessboard;
      ChessBoardView chessboard = (ChessBoardView) ViewBindings.findChildViewById(rootView, id);
      if (chessboard == null) {
        break missingId;
      }

      id = R.id.chessboard_captured_pieces;
      ChessBoardCapturedPiecesView chessboardCapturedPieces =
          (ChessBoardCapturedPiecesView) ViewBindings.findChildViewById(rootView, id);
      if (chessboardCapturedPieces == null) {
        break missingId;
      }

      id = R.id.chessboard_files;
      ChessBoardFilesView chessboardFiles = (ChessBoardFilesView) ViewBindings.findChildViewById(rootView, id);
      if (chessboardFiles == null) {
        break missingId;
      }

      id = R.id.chessboard_ranks;
      ChessBoardRanksView chessboardRanks = (ChessBoardRanksView) ViewBindings.findChildViewById(rootView, id);
      if (chessboardRanks == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is called on a root that is not a
      // ConstraintLayout, even when all four children exist.
      return new ChessboardBinding((ConstraintLayout) rootView, chessboard,
          chessboardCapturedPieces, chessboardFiles, chessboardRanks);
    }
    // This line is reached only through a break. For example, if chessboard_files is absent, id
    // still holds R.id.chessboard_files and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
