/*
 * Binds the player_option layout, whose root is a ConstraintLayout holding one TextView. inflate
 * builds the tree and optionally adds it to parent, and bind finds playerOptionText by id before
 * wrapping both.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class PlayerOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView playerOptionText;

  private PlayerOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView playerOptionText) {
    this.rootView = rootView;
    this.playerOptionText = playerOptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller adds the root elsewhere if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attachToParent true with a null parent makes the
    // addView below throw.
    View root = inflater.inflate(R.layout.player_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so the exception below can name it if the lookup fails.
      id = R.id.playerOptionText;
      TextView playerOptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playerOptionText == null) {
        break missingId;
      }

      // The root cast happens only after the lookup succeeds, so a missing text view is reported
      // before a wrong root type would be.
      return new PlayerOptionBinding((ConstraintLayout) rootView, playerOptionText);
    }
    // For example, a root lacking playerOptionText yields that id's resource name in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
