/*
 * Binds the coach-selection popup, a RelativeLayout root holding a FrameLayout, a RecyclerView and
 * a close button. The close button is found as a plain view and then wrapped by
 * DialogCloseButtonBinding.bind, so callers reach it through a nested binding instead of the raw
 * view. inflate, with or without a parent, always finishes in bind, which throws a
 * NullPointerException naming the first id it does not find.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class PopupSelectCoachBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A binding object, not a view; it holds the binding built from the view found under the
   * selectCoachCloseButton id.
   */
  @NonNull
  public final DialogCloseButtonBinding selectCoachCloseButton;

  @NonNull
  public final FrameLayout selectCoachParent;

  @NonNull
  public final RecyclerView selectCoachRecyclerView;

  private PopupSelectCoachBinding(@NonNull RelativeLayout rootView,
      @NonNull DialogCloseButtonBinding selectCoachCloseButton,
      @NonNull FrameLayout selectCoachParent, @NonNull RecyclerView selectCoachRecyclerView) {
    this.rootView = rootView;
    this.selectCoachCloseButton = selectCoachCloseButton;
    this.selectCoachParent = selectCoachParent;
    this.selectCoachRecyclerView = selectCoachRecyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectCoachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectCoachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_select_coach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectCoachBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selectCoachCloseButton;
      View selectCoachCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (selectCoachCloseButton == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so it works on the close-button view
      // alone and happens even if a later id turns out to be missing.
      DialogCloseButtonBinding binding_selectCoachCloseButton = DialogCloseButtonBinding.bind(selectCoachCloseButton);

      id = R.id.selectCoachParent;
      FrameLayout selectCoachParent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectCoachParent == null) {
        break missingId;
      }

      id = R.id.selectCoachRecyclerView;
      RecyclerView selectCoachRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (selectCoachRecyclerView == null) {
        break missingId;
      }

      // Unlike selectCoachParent, which is a child found by id, the root is only cast here and is
      // not exposed as a separate field.
      return new PopupSelectCoachBinding((RelativeLayout) rootView,
          binding_selectCoachCloseButton, selectCoachParent, selectCoachRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
