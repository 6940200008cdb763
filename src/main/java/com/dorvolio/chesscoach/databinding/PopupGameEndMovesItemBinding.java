/*
 * Maps the icon, number and title views of one game-end moves item to typed fields by looking each
 * one up under a root view. inflate adds the item layout's content to a caller's parent and binds
 * that parent, so getRoot returns the parent itself. bind fails with a NullPointerException naming
 * the first id it cannot find.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class PopupGameEndMovesItemBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView popupGameEndMovesItemIcon;

  @NonNull
  public final TextView popupGameEndMovesItemNumber;

  @NonNull
  public final TextView popupGameEndMovesItemTitle;

  private PopupGameEndMovesItemBinding(@NonNull View rootView,
      @NonNull ImageView popupGameEndMovesItemIcon,
      @NonNull TextView popupGameEndMovesItemNumber, @NonNull TextView popupGameEndMovesItemTitle) {
    this.rootView = rootView;
    this.popupGameEndMovesItemIcon = popupGameEndMovesItemIcon;
    this.popupGameEndMovesItemNumber = popupGameEndMovesItemNumber;
    this.popupGameEndMovesItemTitle = popupGameEndMovesItemTitle;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGameEndMovesItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it still holds the id of the missing
    // view when the message is built.
    missingId: {
      id = R.id.popupGameEndMovesItemIcon;
      ImageView popupGameEndMovesItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (popupGameEndMovesItemIcon == null) {
        break missingId;
      }

      id = R.id.popupGameEndMovesItemNumber;
      TextView popupGameEndMovesItemNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupGameEndMovesItemNumber == null) {
        break missingId;
      }

      id = R.id.popupGameEndMovesItemTitle;
      TextView popupGameEndMovesItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupGameEndMovesItemTitle == null) {
        break missingId;
      }

      return new PopupGameEndMovesItemBinding(rootView, popupGameEndMovesItemIcon,
          popupGameEndMovesItemNumber, popupGameEndMovesItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupGameEndMovesItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so a null parent is rejected here,
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.popup_game_end_moves_item, parent);
    // Binding the parent means the lookups search all of its children, including any that were
    // there before this inflate.
    return bind(parent);
  }
}
