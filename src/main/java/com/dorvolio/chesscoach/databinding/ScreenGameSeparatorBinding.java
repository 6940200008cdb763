/*
 * Wraps the screen_game_separator layout, whose only bound view is its LinearLayout root;
 * ScreenGameBinding obtains this object by calling bind on its included separator view.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;

public final class ScreenGameSeparatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ScreenGameSeparatorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenGameSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenGameSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; attaching happens below when requested and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.screen_game_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenGameSeparatorBinding bind(@NonNull View rootView) {
    // The only validation here, since there are no children to find. A null argument throws
    // NullPointerException with the message rootView, and a root that is not a LinearLayout throws
    // ClassCastException on the following cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ScreenGameSeparatorBinding((LinearLayout) rootView);
  }
}
