/*
 * Binds the view_fancy_menu_lrb_element layout: a LinearLayout root holding a Badge, an icon, a
 * Material Slider, a SwitchCompat and a text view. ViewFancyMenuItemBinding reuses this binding by
 * calling bind on each of its three included element views, while the inflate methods build a
 * standalone copy. All five children are required, so every binding of this type carries all five
 * controls.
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
import com.google.android.material.slider.Slider;

import androidx.viewbinding.ViewBindings;

public final class ViewFancyMenuLrbElementBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The cast in bind requires the view with this ID to be a Badge, the view class declared in the
   * app package.
   */
  @NonNull
  public final Badge fancyMenuElementBadge;

  @NonNull
  public final ImageView fancyMenuElementIcon;

  @NonNull
  public final Slider fancyMenuElementSlider;

  @NonNull
  public final SwitchCompat fancyMenuElementSwitch;

  @NonNull
  public final TextView fancyMenuElementText;

  private ViewFancyMenuLrbElementBinding(@NonNull LinearLayout rootView,
      @NonNull Badge fancyMenuElementBadge, @NonNull ImageView fancyMenuElementIcon,
      @NonNull Slider fancyMenuElementSlider, @NonNull SwitchCompat fancyMenuElementSwitch,
      @NonNull TextView fancyMenuElementText) {
    this.rootView = rootView;
    this.fancyMenuElementBadge = fancyMenuElementBadge;
    this.fancyMenuElementIcon = fancyMenuElementIcon;
    this.fancyMenuElementSlider = fancyMenuElementSlider;
    this.fancyMenuElementSwitch = fancyMenuElementSwitch;
    this.fancyMenuElementText = fancyMenuElementText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFancyMenuLrbElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFancyMenuLrbElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached but with the parent's layout parameters; attaching, if asked
    // for, is done separately so bind gets the new root.
    View root = inflater.inflate(R.layout.view_fancy_menu_lrb_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFancyMenuLrbElementBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order badge, icon, slider, switch, text, and the first null
    // lookup ends the block with id still set to it.
    missingId: {
      id = R.id.fancyMenuElementBadge;
      // findChildViewById returns null when no descendant has the ID. A view with the ID but of
      // another class makes this cast throw ClassCastException instead of reaching the missing-ID
      // message.
      Badge fancyMenuElementBadge = (Badge) ViewBindings.findChildViewById(rootView, id);
      if (fancyMenuElementBadge == null) {
        break missingId;
      }

      id = R.id.fancyMenuElementIcon;
      ImageView fancyMenuElementIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fancyMenuElementIcon == null) {
        break missingId;
      }

      id = R.id.fancyMenuElementSlider;
      Slider fancyMenuElementSlider = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (fancyMenuElementSlider == null) {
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

      return new ViewFancyMenuLrbElementBinding((LinearLayout) rootView, fancyMenuElementBadge,
          fancyMenuElementIcon, fancyMenuElementSlider, fancyMenuElementSwitch,
          fancyMenuElementText);
    }
    // For example, an absent switch gives a message ending in id/fancyMenuElementSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
