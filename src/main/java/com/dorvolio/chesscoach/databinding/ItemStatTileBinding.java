/*
 * Binds a statistic tile, a ConstraintLayout with a label and a value text view. inflate creates
 * the tile and can add it to a parent, then calls bind, which finds both text views and throws
 * naming the first missing one. Callers then set the label and value through the two fields.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class ItemStatTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView statTileLabel;

  @NonNull
  public final TextView statTileValue;

  private ItemStatTileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView statTileLabel,
      @NonNull TextView statTileValue) {
    this.rootView = rootView;
    this.statTileLabel = statTileLabel;
    this.statTileValue = statTileValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with false returns the tile's root, which bind needs; the manual attach requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_stat_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatTileBinding bind(@NonNull View rootView) {
    // On the first missing child view, its resource name is reported below.
    int id;
    // The label is searched before the value, and id is reset before each search so a break leaves
    // it on the failing view.
    missingId: {
      id = R.id.statTileLabel;
      TextView statTileLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statTileLabel == null) {
        break missingId;
      }

      id = R.id.statTileValue;
      TextView statTileValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statTileValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemStatTileBinding((ConstraintLayout) rootView, statTileLabel, statTileValue);
    }
    // For example, with the label found but statTileValue absent, id is R.id.statTileValue and its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
