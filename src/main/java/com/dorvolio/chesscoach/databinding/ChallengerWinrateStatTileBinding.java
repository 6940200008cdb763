/*
 * Binds the challenger_winrate_stat_tile layout, a ConstraintLayout with a ViewPager2 and a
 * Material TabLayout, to two final fields. bind looks up the pager first and the tab layout
 * second, and throws a NullPointerException naming the first missing id. The binding only holds
 * the two views; it sets no adapter and does not connect the tabs to the pager.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvolio.chesscoach.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

/**
 * The tile with several pages that show the winrate statistics.
 */
public final class ChallengerWinrateStatTileBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The pager holding the winrate stat pages.
   */
  @NonNull
  public final ViewPager2 statsChallengerWinratePager;

  /**
   * The tab layout used to change from one page to another
   */
  @NonNull
  public final TabLayout statsChallengerWinrateTabLayout;

  private ChallengerWinrateStatTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 statsChallengerWinratePager,
      @NonNull TabLayout statsChallengerWinrateTabLayout) {
    this.rootView = rootView;
    this.statsChallengerWinratePager = statsChallengerWinratePager;
    this.statsChallengerWinrateTabLayout = statsChallengerWinrateTabLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengerWinrateStatTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengerWinrateStatTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the tile's own root; attachToParent then adds it
    // to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.challenger_winrate_stat_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengerWinrateStatTileBinding bind(@NonNull View rootView) {
    // id holds the first required child view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.statsChallengerWinratePager;
      // Casts to the androidx ViewPager2 widget; a layout using another pager class under this id
      // throws ClassCastException here.
      ViewPager2 statsChallengerWinratePager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (statsChallengerWinratePager == null) {
        break missingId;
      }

      id = R.id.statsChallengerWinrateTabLayout;
      TabLayout statsChallengerWinrateTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (statsChallengerWinrateTabLayout == null) {
        break missingId;
      }

      return new ChallengerWinrateStatTileBinding((ConstraintLayout) rootView,
          statsChallengerWinratePager, statsChallengerWinrateTabLayout);
    }
    // If only the tab layout is absent, the pager lookup has succeeded and id still holds
    // statsChallengerWinrateTabLayout, so that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
