/*
 * Binds the screen_game layout, whose ConstraintLayout root contains a nested chessboard layout, a
 * GameControlButtons view, a line view, two RecyclerViews, an inner ConstraintLayout, an ImageView
 * and a nested separator layout. inflate creates the tree and delegates to bind. bind checks eight
 * IDs in a fixed order and turns the two included layouts into their own binding objects through
 * ChessboardBinding.bind and ScreenGameSeparatorBinding.bind. Construction finishes only when
 * every lookup and nested bind succeeds, so no field of a returned instance is null.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;
import com.dorvolio.chesscoach.views.GameControlButtons;

import androidx.viewbinding.ViewBindings;

public final class ScreenGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChessboardBinding chessboardContainer;

  @NonNull
  public final GameControlButtons controlsView;

  /**
   * Declared as a plain View, so bind performs no cast for it and any view type with this ID is
   * accepted.
   */
  @NonNull
  public final View controlsViewTopLine;

  @NonNull
  public final RecyclerView gameChat;

  /**
   * Found by ID rather than cast from the root, so it is a child ConstraintLayout distinct from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout gameParent;

  @NonNull
  public final RecyclerView onboardingChat;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ScreenGameSeparatorBinding separator;

  private ScreenGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChessboardBinding chessboardContainer, @NonNull GameControlButtons controlsView,
      @NonNull View controlsViewTopLine, @NonNull RecyclerView gameChat,
      @NonNull ConstraintLayout gameParent, @NonNull RecyclerView onboardingChat,
      @NonNull ImageView photo, @NonNull ScreenGameSeparatorBinding separator) {
    this.rootView = rootView;
    this.chessboardContainer = chessboardContainer;
    this.controlsView = controlsView;
    this.controlsViewTopLine = controlsViewTopLine;
    this.gameChat = gameChat;
    this.gameParent = gameParent;
    this.onboardingChat = onboardingChat;
    this.photo = photo;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent, if any, only supplies layout parameters.
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.screen_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenGameBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves it naming the missing view. For
    // example, if gameChat is absent, the exception names gameChat, and gameParent,
    // onboardingChat, photo and separator are never checked.
    missingId: {
      id = R.id.chessboardContainer;
      View chessboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (chessboardContainer == null) {
        break missingId;
      }
      // This nested bind runs immediately. If the chessboard layout lacks a required view, it
      // throws its own missing-ID exception before controlsView is looked up.
      ChessboardBinding binding_chessboardContainer = ChessboardBinding.bind(chessboardContainer);

      id = R.id.controlsView;
      GameControlButtons controlsView = (GameControlButtons) ViewBindings.findChildViewById(rootView, id);
      if (controlsView == null) {
        break missingId;
      }

      id = R.id.controlsViewTopLine;
      View controlsViewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (controlsViewTopLine == null) {
        break missingId;
      }

      id = R.id.gameChat;
      RecyclerView gameChat = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (gameChat == null) {
        break missingId;
      }

      id = R.id.gameParent;
      ConstraintLayout gameParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (gameParent == null) {
        break missingId;
      }

      id = R.id.onboardingChat;
      RecyclerView onboardingChat = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingChat == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }
      ScreenGameSeparatorBinding binding_separator = ScreenGameSeparatorBinding.bind(separator);

      // The root is cast to ConstraintLayout only here, after all children and nested bindings
      // succeeded.
      return new ScreenGameBinding((ConstraintLayout) rootView, binding_chessboardContainer,
          controlsView, controlsViewTopLine, gameChat, gameParent, onboardingChat, photo,
          binding_separator);
    }
    // Only break reaches this; the numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
