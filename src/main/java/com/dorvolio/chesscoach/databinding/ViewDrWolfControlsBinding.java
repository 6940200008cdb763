/*
 * Looks up the four image buttons of the controls layout under a root view and keeps them as
 * public fields, failing fast if any is absent. inflate adds the layout to a required parent and
 * then binds against that parent, so the stored root is the parent itself. bind alone works on any
 * view that already contains the buttons.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class ViewDrWolfControlsBinding {
  private final View rootView;

  public final ImageButton hintButton;

  public final ImageButton menuButton;

  public final ImageButton nextButton;

  public final ImageButton undoButton;

  private ViewDrWolfControlsBinding(View rootView, ImageButton hintButton,
      ImageButton menuButton, ImageButton nextButton,
      ImageButton undoButton) {
    this.rootView = rootView;
    this.hintButton = hintButton;
    this.menuButton = menuButton;
    this.nextButton = nextButton;
    this.undoButton = undoButton;
  }

  public View getRoot() {
    return rootView;
  }

  public static ViewDrWolfControlsBinding bind(View rootView) {
    int id;
    // The labelled block sends every failed lookup to one error path after it. id is set before
    // each lookup, so the error names the first button that was not found.
    missingId: {
      id = R.id.hintButton;
      ImageButton hintButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (hintButton == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageButton nextButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.undoButton;
      ImageButton undoButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (undoButton == null) {
        break missingId;
      }

      return new ViewDrWolfControlsBinding(rootView, hintButton, menuButton, nextButton, undoButton);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewDrWolfControlsBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is required because the layout is inflated straight into it and the parent then
    // serves as the root to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_dr_wolf_controls, parent);
    return bind(parent);
  }
}
