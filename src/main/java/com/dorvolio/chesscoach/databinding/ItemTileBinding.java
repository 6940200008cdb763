/*
 * Wraps the views of the item_tile layout so callers get typed references instead of repeated
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind casts the
 * root to LessonItemTile, finds the image, progress and title children by id, and fails with the
 * id's resource name when one is absent. The root is held twice: as the private rootView returned
 * by getRoot and as the public lessonItemTileContainer.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;
import com.dorvolio.chesscoach.lessons.LessonItemTile;
import com.dorvolio.chesscoach.lessons.LessonProgress;

import androidx.viewbinding.ViewBindings;

public final class ItemTileBinding implements ViewBinding {
  @NonNull
  private final LessonItemTile rootView;

  /**
   * Same object as rootView, because bind casts the root once and passes it for both.
   */
  @NonNull
  public final LessonItemTile lessonItemTileContainer;

  @NonNull
  public final ImageView lessonItemTileImage;

  @NonNull
  public final LessonProgress lessonItemTileProgress;

  @NonNull
  public final TextView lessonItemTileTitle;

  private ItemTileBinding(@NonNull LessonItemTile rootView,
      @NonNull LessonItemTile lessonItemTileContainer, @NonNull ImageView lessonItemTileImage,
      @NonNull LessonProgress lessonItemTileProgress, @NonNull TextView lessonItemTileTitle) {
    this.rootView = rootView;
    this.lessonItemTileContainer = lessonItemTileContainer;
    this.lessonItemTileImage = lessonItemTileImage;
    this.lessonItemTileProgress = lessonItemTileProgress;
    this.lessonItemTileTitle = lessonItemTileTitle;
  }

  @Override
  @NonNull
  public LessonItemTile getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the root's layout params come from parent, and the
    // add is done below only on request; a true flag with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTileBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type fails with ClassCastException
    // rather than with the missing-view message.
    LessonItemTile lessonItemTileContainer = (LessonItemTile) rootView;

    int id;
    // Each step stores its id before the lookup, so breaking out leaves id holding the first
    // missing view; lookups run in image, progress, title order.
    missingId: {
      id = R.id.lessonItemTileImage;
      ImageView lessonItemTileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lessonItemTileImage == null) {
        break missingId;
      }

      id = R.id.lessonItemTileProgress;
      LessonProgress lessonItemTileProgress = (LessonProgress) ViewBindings.findChildViewById(rootView, id);
      if (lessonItemTileProgress == null) {
        break missingId;
      }

      id = R.id.lessonItemTileTitle;
      TextView lessonItemTileTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lessonItemTileTitle == null) {
        break missingId;
      }

      return new ItemTileBinding((LessonItemTile) rootView, lessonItemTileContainer,
          lessonItemTileImage, lessonItemTileProgress, lessonItemTileTitle);
    }
    // Turns the numeric id into its resource name; for example, a missing title view puts the
    // lessonItemTileTitle resource name into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
