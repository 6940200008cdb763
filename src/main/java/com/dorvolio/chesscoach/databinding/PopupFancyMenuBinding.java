/*
 * Holds typed references for popup_fancy_menu: a RecyclerView of items, prompt and subtitle texts,
 * and nested bindings for the back and close buttons. inflate creates the tree and calls bind.
 * bind resolves each child under the root in a fixed order, hands the two button views to their
 * own binding classes and stops at the first missing required ID. The root ConstraintLayout also
 * serves as popupFancyMenuParent.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class PopupFancyMenuBinding {
  /**
   * Same instance as popupFancyMenuParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built by DialogBackButtonBinding.bind on the view found for this ID.
   */
  @NonNull
  public final DialogBackButtonBinding popupFancyMenuBackButton;

  @NonNull
  public final DialogCloseButtonBinding popupFancyMenuCloseButton;

  /**
   * Only the view is exposed; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView popupFancyMenuItems;

  /**
   * Filled with the root itself rather than by a lookup, since findChildViewById never returns the
   * root.
   */
  @NonNull
  public final ConstraintLayout popupFancyMenuParent;

  @NonNull
  public final TextView popupFancyMenuPrompt;

  @NonNull
  public final TextView popupFancyMenuSubtitle;

  private PopupFancyMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull DialogBackButtonBinding popupFancyMenuBackButton,
      @NonNull DialogCloseButtonBinding popupFancyMenuCloseButton,
      @NonNull RecyclerView popupFancyMenuItems, @NonNull ConstraintLayout popupFancyMenuParent,
      @NonNull TextView popupFancyMenuPrompt, @NonNull TextView popupFancyMenuSubtitle) {
    this.rootView = rootView;
    this.popupFancyMenuBackButton = popupFancyMenuBackButton;
    this.popupFancyMenuCloseButton = popupFancyMenuCloseButton;
    this.popupFancyMenuItems = popupFancyMenuItems;
    this.popupFancyMenuParent = popupFancyMenuParent;
    this.popupFancyMenuPrompt = popupFancyMenuPrompt;
    this.popupFancyMenuSubtitle = popupFancyMenuSubtitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFancyMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFancyMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.popup_fancy_menu, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFancyMenuBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to report its ID.
    int id;
    missingId: {
      View popupFancyMenuBackButton;
      id = R.id.popupFancyMenuBackButton;
      // findChildViewById searches only descendants of rootView, so a view with this ID elsewhere
      // in the window is not picked up.
      popupFancyMenuBackButton = ViewBindings.findChildViewById(rootView, id);
      if (popupFancyMenuBackButton == null) {
        break missingId;
      }
      // The back button view is wrapped by its own binding; an exception from that bind passes
      // through uncaught and skips the missingId reporting.
      DialogBackButtonBinding binding_popupFancyMenuBackButton = DialogBackButtonBinding.bind(popupFancyMenuBackButton);

      View popupFancyMenuCloseButton;
      id = R.id.popupFancyMenuCloseButton;
      popupFancyMenuCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (popupFancyMenuCloseButton == null) {
        break missingId;
      }
      // The close button is handled the same way, through its own binding class.
      DialogCloseButtonBinding binding_popupFancyMenuCloseButton = DialogCloseButtonBinding.bind(popupFancyMenuCloseButton);

      id = R.id.popupFancyMenuItems;
      RecyclerView popupFancyMenuItems = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (popupFancyMenuItems == null) {
        break missingId;
      }

      // This cast sits in the middle of the sequence, so a root that is not a ConstraintLayout
      // throws ClassCastException before the prompt and subtitle are checked.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.popupFancyMenuPrompt;
      TextView popupFancyMenuPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupFancyMenuPrompt == null) {
        break missingId;
      }

      id = R.id.popupFancyMenuSubtitle;
      TextView popupFancyMenuSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupFancyMenuSubtitle == null) {
        break missingId;
      }

      // rootView2 fills both the root and popupFancyMenuParent.
      return new PopupFancyMenuBinding(rootView2, binding_popupFancyMenuBackButton,
          binding_popupFancyMenuCloseButton, popupFancyMenuItems, rootView2, popupFancyMenuPrompt,
          popupFancyMenuSubtitle);
    }
    // id still holds the last ID assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
