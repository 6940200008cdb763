/*
 * Binds the beautiful_button layout, a ConstraintLayout with three TextViews and two ImageViews,
 * to final typed fields. Both inflate overloads end in bind, which resolves each child by id in
 * field-name order. It either returns a complete binding or throws naming the first id it could
 * not find. Only view references are kept, so several instances can coexist, one per inflated
 * button.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

/**
 * A beautiful button, with a left icon, larger title, normal text,
 * subtitle and an icon on the right side.
 */
public final class BeautifulButtonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView beautifulButtonLargeTitle;

  @NonNull
  public final ImageView beautifulButtonLeftIcon;

  @NonNull
  public final TextView beautifulButtonNormalText;

  @NonNull
  public final ImageView beautifulButtonRightIcon;

  @NonNull
  public final TextView beautifulButtonSubtitle;

  private BeautifulButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView beautifulButtonLargeTitle, @NonNull ImageView beautifulButtonLeftIcon,
      @NonNull TextView beautifulButtonNormalText, @NonNull ImageView beautifulButtonRightIcon,
      @NonNull TextView beautifulButtonSubtitle) {
    this.rootView = rootView;
    this.beautifulButtonLargeTitle = beautifulButtonLargeTitle;
    this.beautifulButtonLeftIcon = beautifulButtonLeftIcon;
    this.beautifulButtonNormalText = beautifulButtonNormalText;
    this.beautifulButtonRightIcon = beautifulButtonRightIcon;
    this.beautifulButtonSubtitle = beautifulButtonSubtitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeautifulButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautifulButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the ConstraintLayout root that bind expects; parent,
    // when given, only supplies layout params unless attachToParent adds the view afterwards, and
    // then it must be non-null.
    View root = inflater.inflate(R.layout.beautiful_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautifulButtonBinding bind(@NonNull View rootView) {
    // id holds the first required child view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.beautifulButtonLargeTitle;
      // A view found under this id but of another type throws ClassCastException at the cast; only
      // an absent view takes the break path.
      TextView beautifulButtonLargeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (beautifulButtonLargeTitle == null) {
        break missingId;
      }

      id = R.id.beautifulButtonLeftIcon;
      ImageView beautifulButtonLeftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (beautifulButtonLeftIcon == null) {
        break missingId;
      }

      id = R.id.beautifulButtonNormalText;
      TextView beautifulButtonNormalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (beautifulButtonNormalText == null) {
        break missingId;
      }

      // The two icons are found only by id, so swapping which ImageView carries the left or right
      // id swaps the fields without any error.
      id = R.id.beautifulButtonRightIcon;
      ImageView beautifulButtonRightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (beautifulButtonRightIcon == null) {
        break missingId;
      }

      id = R.id.beautifulButtonSubtitle;
      TextView beautifulButtonSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (beautifulButtonSubtitle == null) {
        break missingId;
      }

      return new BeautifulButtonBinding((ConstraintLayout) rootView, beautifulButtonLargeTitle,
          beautifulButtonLeftIcon, beautifulButtonNormalText, beautifulButtonRightIcon,
          beautifulButtonSubtitle);
    }
    // For example, if the left icon and the subtitle are both absent, lookups stop after
    // beautifulButtonLargeTitle succeeds and the message names beautifulButtonLeftIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
