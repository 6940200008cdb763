/*
 * Binds popup_game_end_moves_description, which holds four PopupGameEndMovesDescriptionItem
 * entries for blunder, good, great and mistake, a header TextView, and two LinearLayout rows that
 * may be absent. bind resolves the required views in order and throws with the first missing ID.
 * The two rows are fetched without updating id and stay null when missing. The root
 * ConstraintLayout is also stored as popupGameEndMovesDefinitionParent.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvolio.chesscoach.R;
import com.dorvolio.chesscoach.views.PopupGameEndMovesDescriptionItem;

import androidx.viewbinding.ViewBindings;

public final class PopupGameEndMovesDescriptionBinding {
  /**
   * Same instance as popupGameEndMovesDefinitionParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PopupGameEndMovesDescriptionItem popupGameEndMovesDefinitionBlunder;

  @NonNull
  public final PopupGameEndMovesDescriptionItem popupGameEndMovesDefinitionGood;

  @NonNull
  public final PopupGameEndMovesDescriptionItem popupGameEndMovesDefinitionGreat;

  /**
   * Required; unlike the two row fields below, binding fails without it.
   */
  @NonNull
  public final TextView popupGameEndMovesDefinitionHeader;

  /**
   * Nullable: null when the inflated tree has no view with this ID, so callers must check before
   * use.
   */
  @Nullable
  public final LinearLayout popupGameEndMovesDefinitionLineOne;

  /**
   * Checked on its own, apart from LineOne, so either row can be present without the other.
   */
  @Nullable
  public final LinearLayout popupGameEndMovesDefinitionLineTwo;

  @NonNull
  public final PopupGameEndMovesDescriptionItem popupGameEndMovesDefinitionMistake;

  /**
   * Holds the root itself, since findChildViewById only searches below the root.
   */
  @NonNull
  public final ConstraintLayout popupGameEndMovesDefinitionParent;

  private PopupGameEndMovesDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull PopupGameEndMovesDescriptionItem popupGameEndMovesDefinitionBlunder,
      @NonNull PopupGameEndMovesDescriptionItem popupGameEndMovesDefinitionGood,
      @NonNull PopupGameEndMovesDescriptionItem popupGameEndMovesDefinitionGreat,
      @NonNull TextView popupGameEndMovesDefinitionHeader,
      @Nullable LinearLayout popupGameEndMovesDefinitionLineOne,
      @Nullable LinearLayout popupGameEndMovesDefinitionLineTwo,
      @NonNull PopupGameEndMovesDescriptionItem popupGameEndMovesDefinitionMistake,
      @NonNull ConstraintLayout popupGameEndMovesDefinitionParent) {
    this.rootView = rootView;
    this.popupGameEndMovesDefinitionBlunder = popupGameEndMovesDefinitionBlunder;
    this.popupGameEndMovesDefinitionGood = popupGameEndMovesDefinitionGood;
    this.popupGameEndMovesDefinitionGreat = popupGameEndMovesDefinitionGreat;
    this.popupGameEndMovesDefinitionHeader = popupGameEndMovesDefinitionHeader;
    this.popupGameEndMovesDefinitionLineOne = popupGameEndMovesDefinitionLineOne;
    this.popupGameEndMovesDefinitionLineTwo = popupGameEndMovesDefinitionLineTwo;
    this.popupGameEndMovesDefinitionMistake = popupGameEndMovesDefinitionMistake;
    this.popupGameEndMovesDefinitionParent = popupGameEndMovesDefinitionParent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGameEndMovesDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGameEndMovesDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ConstraintLayout root is returned; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.popup_game_end_moves_description, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    // bind runs on every inflate, so a layout that lacks a required item fails immediately.
    return bind(root);
  }

  @NonNull
  public static PopupGameEndMovesDescriptionBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to report its ID.
    int id;
    // Required lookups run Blunder, Good, Great, Header, Mistake; the optional rows sit between
    // Header and Mistake but cannot end the block.
    missingId: {
      id = R.id.popupGameEndMovesDefinitionBlunder;
      // A view with this ID of another class throws ClassCastException instead of reaching the
      // null check.
      PopupGameEndMovesDescriptionItem popupGameEndMovesDefinitionBlunder = (PopupGameEndMovesDescriptionItem) ViewBindings.findChildViewById(rootView, id);
      if (popupGameEndMovesDefinitionBlunder == null) {
        break missingId;
      }

      id = R.id.popupGameEndMovesDefinitionGood;
      PopupGameEndMovesDescriptionItem popupGameEndMovesDefinitionGood = (PopupGameEndMovesDescriptionItem) ViewBindings.findChildViewById(rootView, id);
      if (popupGameEndMovesDefinitionGood == null) {
        break missingId;
      }

      id = R.id.popupGameEndMovesDefinitionGreat;
      PopupGameEndMovesDescriptionItem popupGameEndMovesDefinitionGreat = (PopupGameEndMovesDescriptionItem) ViewBindings.findChildViewById(rootView, id);
      if (popupGameEndMovesDefinitionGreat == null) {
        break missingId;
      }

      id = R.id.popupGameEndMovesDefinitionHeader;
      TextView popupGameEndMovesDefinitionHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupGameEndMovesDefinitionHeader == null) {
        break missingId;
      }

      // Optional rows: absent in some layout variants
      LinearLayout popupGameEndMovesDefinitionLineOne = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.popupGameEndMovesDefinitionLineOne);
      // Passes its ID directly, so id still holds the header's ID; if Mistake is missing next, id
      // is reassigned first and the exception names Mistake.
      LinearLayout popupGameEndMovesDefinitionLineTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.popupGameEndMovesDefinitionLineTwo);

      id = R.id.popupGameEndMovesDefinitionMistake;
      // Last required lookup; getting past it means every required view exists.
      PopupGameEndMovesDescriptionItem popupGameEndMovesDefinitionMistake = (PopupGameEndMovesDescriptionItem) ViewBindings.findChildViewById(rootView, id);
      if (popupGameEndMovesDefinitionMistake == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise ClassCastException is thrown here after all
      // children were found.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      // rootView2 fills rootView and popupGameEndMovesDefinitionParent, and the two optional rows
      // are passed on even when null.
      return new PopupGameEndMovesDescriptionBinding(rootView2, popupGameEndMovesDefinitionBlunder,
          popupGameEndMovesDefinitionGood, popupGameEndMovesDefinitionGreat,
          popupGameEndMovesDefinitionHeader, popupGameEndMovesDefinitionLineOne,
          popupGameEndMovesDefinitionLineTwo, popupGameEndMovesDefinitionMistake, rootView2);
    }
    // id names the required lookup that failed; the optional rows never set it, so they are never
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the package:type/name string, for example an ID
    // ending in id/popupGameEndMovesDefinitionMistake when that item is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
