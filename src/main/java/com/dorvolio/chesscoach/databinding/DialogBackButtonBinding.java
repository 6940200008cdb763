/*
 * Binds a layout whose root is a lone ImageButton with no children to look up; inflate creates the
 * button and bind wraps it after a null check and a cast.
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

public final class DialogBackButtonBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  private DialogBackButtonBinding(@NonNull ImageButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes inflate return the button itself rather than parent; the manual
    // addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_back_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackButtonBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null root is rejected here. The cast below
    // throws ClassCastException for any view that is not an ImageButton.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogBackButtonBinding((ImageButton) rootView);
  }
}
