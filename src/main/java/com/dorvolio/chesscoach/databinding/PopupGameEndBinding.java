/*
 * Binds popup_game_end, which holds a buttons LinearLayout, a nested close-button binding, a
 * moves-definitions panel with its scroll view, and an optional main ScrollView. bind looks up the
 * required children in order and stops with the first missing ID. popupGameEndMain is fetched
 * without touching id and may be null, so a layout that lacks it still binds. The root
 * ConstraintLayout is exposed both through getRoot and through popupGameEndRoot.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class PopupGameEndBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout popupGameEndButtonsContainer;

  @NonNull
  public final DialogCloseButtonBinding popupGameEndCloseButton;

  /**
   * Nullable: set only when the inflated tree has a view with this ID, so callers must check for
   * null before using it.
   */
  @Nullable
  public final ScrollView popupGameEndMain;

  /**
   * Unlike the root-aliased field, this is a descendant found by lookup.
   */
  @NonNull
  public final ConstraintLayout popupGameEndMainParent;

  @NonNull
  public final ConstraintLayout popupGameEndMovesDefinitions;

  @NonNull
  public final ScrollView popupGameEndMovesDefinitionsScroll;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout popupGameEndRoot;

  private PopupGameEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout popupGameEndButtonsContainer,
      @NonNull DialogCloseButtonBinding popupGameEndCloseButton, @Nullable ScrollView popupGameEndMain,
      @NonNull ConstraintLayout popupGameEndMainParent,
      @NonNull ConstraintLayout popupGameEndMovesDefinitions,
      @NonNull ScrollView popupGameEndMovesDefinitionsScroll,
      @NonNull ConstraintLayout popupGameEndRoot) {
    this.rootView = rootView;
    this.popupGameEndButtonsContainer = popupGameEndButtonsContainer;
    this.popupGameEndCloseButton = popupGameEndCloseButton;
    this.popupGameEndMain = popupGameEndMain;
    this.popupGameEndMainParent = popupGameEndMainParent;
    this.popupGameEndMovesDefinitions = popupGameEndMovesDefinitions;
    this.popupGameEndMovesDefinitionsScroll = popupGameEndMovesDefinitionsScroll;
    this.popupGameEndRoot = popupGameEndRoot;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGameEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGameEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back; parent, when given, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.popup_game_end, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGameEndBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.popupGameEndButtonsContainer;
      LinearLayout popupGameEndButtonsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      // The first missing required view ends binding, and later IDs are not checked.
      if (popupGameEndButtonsContainer == null) {
        break missingId;
      }

      View popupGameEndCloseButton;
      id = R.id.popupGameEndCloseButton;
      popupGameEndCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (popupGameEndCloseButton == null) {
        break missingId;
      }
      // The close button view is wrapped by DialogCloseButtonBinding; a failure inside that bind
      // propagates uncaught.
      DialogCloseButtonBinding binding_popupGameEndCloseButton = DialogCloseButtonBinding.bind(popupGameEndCloseButton);

      // This optional lookup passes its ID directly instead of through id, so it never changes
      // which ID a later failure reports; a missing view only leaves the field null.
      ScrollView popupGameEndMain = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.popupGameEndMain);

      id = R.id.popupGameEndMainParent;
      // A view with this ID of another type throws ClassCastException rather than being reported
      // as missing.
      ConstraintLayout popupGameEndMainParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupGameEndMainParent == null) {
        break missingId;
      }

      id = R.id.popupGameEndMovesDefinitions;
      ConstraintLayout popupGameEndMovesDefinitions = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupGameEndMovesDefinitions == null) {
        break missingId;
      }

      id = R.id.popupGameEndMovesDefinitionsScroll;
      ScrollView popupGameEndMovesDefinitionsScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (popupGameEndMovesDefinitionsScroll == null) {
        break missingId;
      }

      // The root cast happens only after all required children are found.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      // The root is cast twice and passed as both rootView and popupGameEndRoot; both refer to the
      // same view.
      return new PopupGameEndBinding((ConstraintLayout) rootView, popupGameEndButtonsContainer,
          binding_popupGameEndCloseButton, popupGameEndMain, popupGameEndMainParent,
          popupGameEndMovesDefinitions, popupGameEndMovesDefinitionsScroll, rootView2);
    }
    // Reached only through a break, so id names a required view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
