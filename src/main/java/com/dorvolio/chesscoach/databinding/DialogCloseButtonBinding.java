/*
 * Binds a layout made of a single ImageButton: inflate builds it, bind checks it for null and
 * casts it, and getRoot is the only way to reach it.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;

public final class DialogCloseButtonBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  private DialogCloseButtonBinding(@NonNull ImageButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloseButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the button instead of parent; attaching afterwards
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_close_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloseButtonBinding bind(@NonNull View rootView) {
    // A null root fails here with a named exception. A non-ImageButton root fails at the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogCloseButtonBinding((ImageButton) rootView);
  }
}
