/*
 * Binds the top section of the game-end popup: a title, two comment texts, a strength title, hint
 * and undo texts and a WinrateBox, all held under a LinearLayout root. Callers either inflate the
 * layout, optionally adding it to a parent, or bind an existing view; both paths end in bind,
 * which searches the seven ids in field order. A single missing id stops the search and becomes a
 * NullPointerException naming that resource.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvolio.chesscoach.R;
import com.dorvolio.chesscoach.views.WinrateBox;

import androidx.viewbinding.ViewBindings;

public final class PopupGameEndTopBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupGameEndAgainstComment;

  @NonNull
  public final TextView popupGameEndAgainstStrengthTitle;

  @NonNull
  public final TextView popupGameEndTitle;

  /**
   * A custom view type from the app's views package; the cast in bind requires the view with this
   * id to be that class.
   */
  @NonNull
  public final WinrateBox popupGameEndWinrateBox;

  @NonNull
  public final TextView popupGameEndWinrateComment;

  @NonNull
  public final TextView popupHintsText;

  @NonNull
  public final TextView popupUndosText;

  private PopupGameEndTopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupGameEndAgainstComment,
      @NonNull TextView popupGameEndAgainstStrengthTitle, @NonNull TextView popupGameEndTitle,
      @NonNull WinrateBox popupGameEndWinrateBox, @NonNull TextView popupGameEndWinrateComment,
      @NonNull TextView popupHintsText, @NonNull TextView popupUndosText) {
    this.rootView = rootView;
    this.popupGameEndAgainstComment = popupGameEndAgainstComment;
    this.popupGameEndAgainstStrengthTitle = popupGameEndAgainstStrengthTitle;
    this.popupGameEndTitle = popupGameEndTitle;
    this.popupGameEndWinrateBox = popupGameEndWinrateBox;
    this.popupGameEndWinrateComment = popupGameEndWinrateComment;
    this.popupHintsText = popupHintsText;
    this.popupUndosText = popupUndosText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into layout params and
   * the view stays detached.
   */
  @NonNull
  public static PopupGameEndTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGameEndTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root params suited to that parent;
    // addView below adds it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_game_end_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGameEndTopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; id is set before each one so the labeled break carries the
    // missing id out of the block.
    missingId: {
      id = R.id.popupGameEndAgainstComment;
      TextView popupGameEndAgainstComment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupGameEndAgainstComment == null) {
        break missingId;
      }

      id = R.id.popupGameEndAgainstStrengthTitle;
      TextView popupGameEndAgainstStrengthTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupGameEndAgainstStrengthTitle == null) {
        break missingId;
      }

      id = R.id.popupGameEndTitle;
      TextView popupGameEndTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupGameEndTitle == null) {
        break missingId;
      }

      id = R.id.popupGameEndWinrateBox;
      WinrateBox popupGameEndWinrateBox = (WinrateBox) ViewBindings.findChildViewById(rootView, id);
      if (popupGameEndWinrateBox == null) {
        break missingId;
      }

      id = R.id.popupGameEndWinrateComment;
      TextView popupGameEndWinrateComment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupGameEndWinrateComment == null) {
        break missingId;
      }

      id = R.id.popupHintsText;
      TextView popupHintsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupHintsText == null) {
        break missingId;
      }

      id = R.id.popupUndosText;
      TextView popupUndosText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupUndosText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven views are found, so a wrong root
      // type surfaces here as a ClassCastException rather than earlier.
      return new PopupGameEndTopBinding((LinearLayout) rootView, popupGameEndAgainstComment,
          popupGameEndAgainstStrengthTitle, popupGameEndTitle, popupGameEndWinrateBox,
          popupGameEndWinrateComment, popupHintsText, popupUndosText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
