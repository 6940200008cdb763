/*
 * Binds the view_hud layout, which holds a constraint layout, a progress bar and a text view,
 * after inflating it directly into a parent that must be given. The parent becomes the binding
 * root, so getRoot returns the caller's own container rather than a new view. bind requires all
 * three children and checks them in declared order.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class ViewHudBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout hudParent;

  @NonNull
  public final ProgressBar hudProgressBar;

  @NonNull
  public final TextView hudTextView;

  private ViewHudBinding(@NonNull View rootView, @NonNull ConstraintLayout hudParent,
      @NonNull ProgressBar hudProgressBar, @NonNull TextView hudTextView) {
    this.rootView = rootView;
    this.hudParent = hudParent;
    this.hudProgressBar = hudProgressBar;
    this.hudTextView = hudTextView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHudBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected before inflating because both the attach and the following bind use parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; this class offers no detached way to inflate.
    inflater.inflate(R.layout.view_hud, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHudBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, id still names that child for the exception below, e.g. a missing progress
    // bar is reported as hudProgressBar even if hudTextView is also absent.
    missingId: {
      id = R.id.hudParent;
      ConstraintLayout hudParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (hudParent == null) {
        break missingId;
      }

      id = R.id.hudProgressBar;
      ProgressBar hudProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (hudProgressBar == null) {
        break missingId;
      }

      id = R.id.hudTextView;
      TextView hudTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hudTextView == null) {
        break missingId;
      }

      return new ViewHudBinding(rootView, hudParent, hudProgressBar, hudTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
