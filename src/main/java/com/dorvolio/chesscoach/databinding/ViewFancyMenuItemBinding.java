/*
 * Binds the view_fancy_menu_item layout: a LinearLayout root holding a title, a divider, an inner
 * LinearLayout and three included elements, each wrapped in its own
 * ViewFancyMenuLrbElementBinding. inflate builds the layout, may add it to a parent, and hands the
 * root to bind. bind looks up every required child in a fixed order and either builds the binding
 * or throws with the name of the first missing ID. The nested element bindings are built during
 * that same pass, so their own checks run between the outer ones.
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

import androidx.viewbinding.ViewBindings;

public final class ViewFancyMenuItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Sub-binding for the bottom element; that element's views are reached through this object, not
   * directly on the item binding.
   */
  @NonNull
  public final ViewFancyMenuLrbElementBinding fancyMenuItemBottomElement;

  @NonNull
  public final View fancyMenuItemDivider;

  @NonNull
  public final ViewFancyMenuLrbElementBinding fancyMenuItemLeftElement;

  @NonNull
  public final ViewFancyMenuLrbElementBinding fancyMenuItemRightElement;

  @NonNull
  public final TextView fancyMenuItemTitle;

  @NonNull
  public final LinearLayout popupFancyMenuItemParent;

  private ViewFancyMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull ViewFancyMenuLrbElementBinding fancyMenuItemBottomElement,
      @NonNull View fancyMenuItemDivider,
      @NonNull ViewFancyMenuLrbElementBinding fancyMenuItemLeftElement,
      @NonNull ViewFancyMenuLrbElementBinding fancyMenuItemRightElement,
      @NonNull TextView fancyMenuItemTitle, @NonNull LinearLayout popupFancyMenuItemParent) {
    this.rootView = rootView;
    this.fancyMenuItemBottomElement = fancyMenuItemBottomElement;
    this.fancyMenuItemDivider = fancyMenuItemDivider;
    this.fancyMenuItemLeftElement = fancyMenuItemLeftElement;
    this.fancyMenuItemRightElement = fancyMenuItemRightElement;
    this.fancyMenuItemTitle = fancyMenuItemTitle;
    this.popupFancyMenuItemParent = popupFancyMenuItemParent;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFancyMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFancyMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from the parent without
    // attaching the root. Any attaching happens in the next step, so bind always receives the
    // inflated root itself.
    View root = inflater.inflate(R.layout.view_fancy_menu_item, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFancyMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress, so breaking out of this block leaves the failing ID for
    // the message after it.
    missingId: {
      id = R.id.fancyMenuItemBottomElement;
      View fancyMenuItemBottomElement = ViewBindings.findChildViewById(rootView, id);
      if (fancyMenuItemBottomElement == null) {
        break missingId;
      }
      // The element binding is built as soon as its container is found. A view missing inside the
      // bottom element therefore throws from the nested bind with that inner ID, before the
      // divider or any later child is checked.
      ViewFancyMenuLrbElementBinding binding_fancyMenuItemBottomElement = ViewFancyMenuLrbElementBinding.bind(fancyMenuItemBottomElement);

      id = R.id.fancyMenuItemDivider;
      View fancyMenuItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (fancyMenuItemDivider == null) {
        break missingId;
      }

      id = R.id.fancyMenuItemLeftElement;
      View fancyMenuItemLeftElement = ViewBindings.findChildViewById(rootView, id);
      if (fancyMenuItemLeftElement == null) {
        break missingId;
      }
      ViewFancyMenuLrbElementBinding binding_fancyMenuItemLeftElement = ViewFancyMenuLrbElementBinding.bind(fancyMenuItemLeftElement);

      id = R.id.fancyMenuItemRightElement;
      View fancyMenuItemRightElement = ViewBindings.findChildViewById(rootView, id);
      if (fancyMenuItemRightElement == null) {
        break missingId;
      }
      ViewFancyMenuLrbElementBinding binding_fancyMenuItemRightElement = ViewFancyMenuLrbElementBinding.bind(fancyMenuItemRightElement);

      id = R.id.fancyMenuItemTitle;
      TextView fancyMenuItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fancyMenuItemTitle == null) {
        break missingId;
      }

      id = R.id.popupFancyMenuItemParent;
      LinearLayout popupFancyMenuItemParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupFancyMenuItemParent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all child checks. A root of another type
      // passes every lookup and then fails here with ClassCastException.
      return new ViewFancyMenuItemBinding((LinearLayout) rootView,
          binding_fancyMenuItemBottomElement, fancyMenuItemDivider,
          binding_fancyMenuItemLeftElement, binding_fancyMenuItemRightElement, fancyMenuItemTitle,
          popupFancyMenuItemParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
