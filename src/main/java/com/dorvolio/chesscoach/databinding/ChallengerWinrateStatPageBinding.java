/*
 * Binds the challenger_winrate_stat_page layout, a ConstraintLayout holding a WinrateBox and a
 * TextView, to two final fields. inflate builds the tree and passes its root to bind, which checks
 * the box id and then the title id. It throws a NullPointerException naming the first one absent.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvolio.chesscoach.R;
import com.dorvolio.chesscoach.views.WinrateBox;

import androidx.viewbinding.ViewBindings;

/**
 * The page with the challenger winrate statistics.
 * <p>
 * This has 2 elements:
 * <ul>
 * <li>the title</li>
 * <li>the winrate box</li>
 * </ul>
 */
public final class ChallengerWinrateStatPageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The winrate box.
   */
  @NonNull
  public final WinrateBox statsChallengerWinrateBox;

  /**
   * The title of the stat page.
   */
  @NonNull
  public final TextView statsChallengerWinrateTitle;

  private ChallengerWinrateStatPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull WinrateBox statsChallengerWinrateBox,
      @NonNull TextView statsChallengerWinrateTitle) {
    this.rootView = rootView;
    this.statsChallengerWinrateBox = statsChallengerWinrateBox;
    this.statsChallengerWinrateTitle = statsChallengerWinrateTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengerWinrateStatPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengerWinrateStatPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the page root rather than parent because attachment is left to the
    // following addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.challenger_winrate_stat_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengerWinrateStatPageBinding bind(@NonNull View rootView) {
    // id holds the first required child view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.statsChallengerWinrateBox;
      // The layout must declare this id on a WinrateBox or a subclass of it, or the cast throws
      // ClassCastException.
      WinrateBox statsChallengerWinrateBox = (WinrateBox) ViewBindings.findChildViewById(rootView, id);
      if (statsChallengerWinrateBox == null) {
        break missingId;
      }

      id = R.id.statsChallengerWinrateTitle;
      TextView statsChallengerWinrateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statsChallengerWinrateTitle == null) {
        break missingId;
      }

      // Reached only when both lookups found a view, so the constructor never receives null; the
      // root cast requires the layout root to be a ConstraintLayout.
      return new ChallengerWinrateStatPageBinding((ConstraintLayout) rootView,
          statsChallengerWinrateBox, statsChallengerWinrateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
