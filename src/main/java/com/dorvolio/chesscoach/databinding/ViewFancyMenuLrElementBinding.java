/*
 * Holds typed references to the children of the view_fancy_menu_lr_element layout, a LinearLayout
 * row with a badge, an icon, a switch and a text. inflate builds the view tree and passes its root
 * to bind, which looks up the four children by id and fails fast if any is absent. The bound
 * object then exposes the children as final fields and returns the row through getRoot.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.dorvolio.chesscoach.Badge;
import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class ViewFancyMenuLrElementBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Badge fancyMenuElementBadge;

  @NonNull
  public final ImageView fancyMenuElementIcon;

  @NonNull
  public final SwitchCompat fancyMenuElementSwitch;

  @NonNull
  public final TextView fancyMenuElementText;

  private ViewFancyMenuLrElementBinding(@NonNull LinearLayout rootView,
      @NonNull Badge fancyMenuElementBadge, @NonNull ImageView fancyMenuElementIcon,
      @NonNull SwitchCompat fancyMenuElementSwitch, @NonNull TextView fancyMenuElementText) {
    this.rootView = rootView;
    this.fancyMenuElementBadge = fancyMenuElementBadge;
    this.fancyMenuElementIcon = fancyMenuElementIcon;
    this.fancyMenuElementSwitch = fancyMenuElementSwitch;
    this.fancyMenuElementText = fancyMenuElementText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFancyMenuLrElementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container,
    // and the caller must add the returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFancyMenuLrElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view separately. Passing parent still
    // lets the root's layout params be generated for that parent. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_fancy_menu_lr_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFancyMenuLrElementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by resource name.
    int id;
    // When any lookup returns null, the code breaks out of this labeled block with id still
    // holding the failing resource, skips construction and falls through to the exception. Lookups
    // run in a fixed order, so only the first missing child is reported.
    missingId: {
      id = R.id.fancyMenuElementBadge;
      Badge fancyMenuElementBadge = (Badge) ViewBindings.findChildViewById(rootView, id);
      if (fancyMenuElementBadge == null) {
        break missingId;
      }

      id = R.id.fancyMenuElementIcon;
      ImageView fancyMenuElementIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fancyMenuElementIcon == null) {
        break missingId;
      }

      id = R.id.fancyMenuElementSwitch;
      SwitchCompat fancyMenuElementSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (fancyMenuElementSwitch == null) {
        break missingId;
      }

      id = R.id.fancyMenuElementText;
      TextView fancyMenuElementText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fancyMenuElementText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A different root type throws
      // ClassCastException here rather than the missing-view error.
      return new ViewFancyMenuLrElementBinding((LinearLayout) rootView, fancyMenuElementBadge,
          fancyMenuElementIcon, fancyMenuElementSwitch, fancyMenuElementText);
    }
    // Resolves the numeric id to its full resource name so the message identifies which child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
