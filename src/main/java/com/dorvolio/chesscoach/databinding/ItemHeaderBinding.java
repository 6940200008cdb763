/*
 * Binds a header row, a LinearLayout root with one title text view. inflate builds the row and
 * bind performs the single lookup, throwing with the resource name if the title is missing.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerTitleTv;

  private ItemHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView headerTitleTv) {
    this.rootView = rootView;
    this.headerTitleTv = headerTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row's root rather than parent; adding it afterwards needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    // On a missing child view, its resource name is reported below.
    int id;
    // With only one lookup, the break can come only from headerTitleTv, so id is always
    // R.id.headerTitleTv when the message is built.
    missingId: {
      id = R.id.headerTitleTv;
      TextView headerTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTitleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after the lookup
      // succeeded.
      return new ItemHeaderBinding((LinearLayout) rootView, headerTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
