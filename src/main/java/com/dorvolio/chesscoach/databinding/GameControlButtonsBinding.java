/*
 * Inflates the game control buttons straight into a container the caller supplies, then finds
 * three frame and image pairs (left, centre, right) beneath that container. Unlike a standalone
 * layout, the binding's root is the container itself, so getRoot returns the caller's view and the
 * six fields are its descendants. bind is the only validation step and fails on the first of the
 * six IDs it cannot find.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class GameControlButtonsBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view was passed to bind. It is typed as plain
   * View because no container class is required.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout centerButtonFrame;

  @NonNull
  public final ImageView centerButtonImage;

  @NonNull
  public final FrameLayout leftButtonFrame;

  @NonNull
  public final ImageView leftButtonImage;

  @NonNull
  public final FrameLayout rightButtonFrame;

  @NonNull
  public final ImageView rightButtonImage;

  private GameControlButtonsBinding(@NonNull View rootView,
      @NonNull FrameLayout centerButtonFrame, @NonNull ImageView centerButtonImage,
      @NonNull FrameLayout leftButtonFrame, @NonNull ImageView leftButtonImage,
      @NonNull FrameLayout rightButtonFrame, @NonNull ImageView rightButtonImage) {
    this.rootView = rootView;
    this.centerButtonFrame = centerButtonFrame;
    this.centerButtonImage = centerButtonImage;
    this.leftButtonFrame = leftButtonFrame;
    this.leftButtonImage = leftButtonImage;
    this.rightButtonFrame = rightButtonFrame;
    this.rightButtonImage = rightButtonImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameControlButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected before inflating because the views are attached to parent and the binding
    // is built from it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, which is
    // why bind searches parent rather than a separate root.
    inflater.inflate(R.layout.game_control_buttons, parent);
    return bind(parent);
  }

  @NonNull
  public static GameControlButtonsBinding bind(@NonNull View rootView) {
    // On the first missing child view, its resource name is reported below.
    int id;
    // The search order is centre, left, right, with the frame before the image each time. The
    // first null breaks out with id on the ID that failed, and the remaining views are not
    // checked.
    missingId: {
      id = R.id.centerButtonFrame;
      FrameLayout centerButtonFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (centerButtonFrame == null) {
        break missingId;
      }

      id = R.id.centerButtonImage;
      ImageView centerButtonImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (centerButtonImage == null) {
        break missingId;
      }

      id = R.id.leftButtonFrame;
      FrameLayout leftButtonFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftButtonFrame == null) {
        break missingId;
      }

      id = R.id.leftButtonImage;
      ImageView leftButtonImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftButtonImage == null) {
        break missingId;
      }

      id = R.id.rightButtonFrame;
      FrameLayout rightButtonFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightButtonFrame == null) {
        break missingId;
      }

      id = R.id.rightButtonImage;
      ImageView rightButtonImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightButtonImage == null) {
        break missingId;
      }

      // The root is passed uncast, so bind accepts any view that has these six descendants.
      return new GameControlButtonsBinding(rootView, centerButtonFrame, centerButtonImage,
          leftButtonFrame, leftButtonImage, rightButtonFrame, rightButtonImage);
    }
    // For example, if rightButtonImage is missing after the other five were found, id is
    // R.id.rightButtonImage and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
