/*
 * Exposes four PopupGameEndMovesItem rows, for blunders, good, great and mistakes, from
 * popup_game_end_moves under a LinearLayout root. inflate defers to bind, which checks each row
 * among the root's descendants in a fixed order and throws naming the first missing ID. The root
 * itself is also published as popupGameEndMovesTable.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvolio.chesscoach.R;
import com.dorvolio.chesscoach.views.PopupGameEndMovesItem;

import androidx.viewbinding.ViewBindings;

public final class PopupGameEndMovesBinding {
  /**
   * Shared with popupGameEndMovesTable, because bind passes one cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PopupGameEndMovesItem popupGameEndMovesItemBlunders;

  @NonNull
  public final PopupGameEndMovesItem popupGameEndMovesItemGood;

  @NonNull
  public final PopupGameEndMovesItem popupGameEndMovesItemGreat;

  @NonNull
  public final PopupGameEndMovesItem popupGameEndMovesItemMistakes;

  /**
   * Not found by lookup: it is the root LinearLayout, which findChildViewById would not return.
   */
  @NonNull
  public final LinearLayout popupGameEndMovesTable;

  private PopupGameEndMovesBinding(@NonNull LinearLayout rootView,
      @NonNull PopupGameEndMovesItem popupGameEndMovesItemBlunders,
      @NonNull PopupGameEndMovesItem popupGameEndMovesItemGood,
      @NonNull PopupGameEndMovesItem popupGameEndMovesItemGreat,
      @NonNull PopupGameEndMovesItem popupGameEndMovesItemMistakes,
      @NonNull LinearLayout popupGameEndMovesTable) {
    this.rootView = rootView;
    this.popupGameEndMovesItemBlunders = popupGameEndMovesItemBlunders;
    this.popupGameEndMovesItemGood = popupGameEndMovesItemGood;
    this.popupGameEndMovesItemGreat = popupGameEndMovesItemGreat;
    this.popupGameEndMovesItemMistakes = popupGameEndMovesItemMistakes;
    this.popupGameEndMovesTable = popupGameEndMovesTable;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGameEndMovesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGameEndMovesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the LinearLayout root is returned whether or not parent is given.
    View root = inflater.inflate(R.layout.popup_game_end_moves, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGameEndMovesBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to report its ID.
    int id;
    // Order matters only for reporting: if Good and Mistakes are both missing, the exception names
    // Good.
    missingId: {
      id = R.id.popupGameEndMovesItemBlunders;
      // The cast throws ClassCastException if this ID belongs to a view that is not a
      // PopupGameEndMovesItem.
      PopupGameEndMovesItem popupGameEndMovesItemBlunders = (PopupGameEndMovesItem) ViewBindings.findChildViewById(rootView, id);
      if (popupGameEndMovesItemBlunders == null) {
        break missingId;
      }

      id = R.id.popupGameEndMovesItemGood;
      PopupGameEndMovesItem popupGameEndMovesItemGood = (PopupGameEndMovesItem) ViewBindings.findChildViewById(rootView, id);
      if (popupGameEndMovesItemGood == null) {
        break missingId;
      }

      id = R.id.popupGameEndMovesItemGreat;
      PopupGameEndMovesItem popupGameEndMovesItemGreat = (PopupGameEndMovesItem) ViewBindings.findChildViewById(rootView, id);
      if (popupGameEndMovesItemGreat == null) {
        break missingId;
      }

      id = R.id.popupGameEndMovesItemMistakes;
      PopupGameEndMovesItem popupGameEndMovesItemMistakes = (PopupGameEndMovesItem) ViewBindings.findChildViewById(rootView, id);
      if (popupGameEndMovesItemMistakes == null) {
        break missingId;
      }

      // The root cast runs after the four rows are found; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout rootView2 = (LinearLayout) rootView;

      // rootView2 is the first and last argument, filling rootView and popupGameEndMovesTable.
      return new PopupGameEndMovesBinding(rootView2, popupGameEndMovesItemBlunders,
          popupGameEndMovesItemGood, popupGameEndMovesItemGreat, popupGameEndMovesItemMistakes,
          rootView2);
    }
    // id names the row whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
