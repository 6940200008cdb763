/*
 * Binds the winrate_box layout, a ConstraintLayout root with eight required children: two text
 * views each for draws, losses and wins, plus two separators kept as plain Views. inflate builds
 * the layout from resources and may attach it to a parent, while bind can also wrap a view that
 * already exists. bind checks the children one by one in alphabetical field order and returns a
 * binding only when all are present. Otherwise it throws, naming the first ID it could not find.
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

import androidx.viewbinding.ViewBindings;

public final class WinrateBoxBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView winrateBoxDraws;

  @NonNull
  public final TextView winrateBoxDrawsString;

  @NonNull
  public final TextView winrateBoxLosses;

  @NonNull
  public final TextView winrateBoxLossesString;

  /**
   * The separators are typed as plain View, so callers get only the generic View methods unless
   * they cast.
   */
  @NonNull
  public final View winrateBoxSeparator1;

  @NonNull
  public final View winrateBoxSeparator2;

  @NonNull
  public final TextView winrateBoxWins;

  @NonNull
  public final TextView winrateBoxWinsString;

  private WinrateBoxBinding(@NonNull ConstraintLayout rootView, @NonNull TextView winrateBoxDraws,
      @NonNull TextView winrateBoxDrawsString, @NonNull TextView winrateBoxLosses,
      @NonNull TextView winrateBoxLossesString, @NonNull View winrateBoxSeparator1,
      @NonNull View winrateBoxSeparator2, @NonNull TextView winrateBoxWins,
      @NonNull TextView winrateBoxWinsString) {
    this.rootView = rootView;
    this.winrateBoxDraws = winrateBoxDraws;
    this.winrateBoxDrawsString = winrateBoxDrawsString;
    this.winrateBoxLosses = winrateBoxLosses;
    this.winrateBoxLossesString = winrateBoxLossesString;
    this.winrateBoxSeparator1 = winrateBoxSeparator1;
    this.winrateBoxSeparator2 = winrateBoxSeparator2;
    this.winrateBoxWins = winrateBoxWins;
    this.winrateBoxWinsString = winrateBoxWinsString;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WinrateBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WinrateBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.winrate_box, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException; the binding still wraps the inflated root either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WinrateBoxBinding bind(@NonNull View rootView) {
    int id;
    // id is set again before every lookup, so the break path reports exactly the child that
    // failed. With only winrateBoxWins missing, the six earlier lookups succeed and the message
    // names winrateBoxWins.
    missingId: {
      id = R.id.winrateBoxDraws;
      TextView winrateBoxDraws = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (winrateBoxDraws == null) {
        break missingId;
      }

      id = R.id.winrateBoxDrawsString;
      TextView winrateBoxDrawsString = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (winrateBoxDrawsString == null) {
        break missingId;
      }

      id = R.id.winrateBoxLosses;
      TextView winrateBoxLosses = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (winrateBoxLosses == null) {
        break missingId;
      }

      id = R.id.winrateBoxLossesString;
      TextView winrateBoxLossesString = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (winrateBoxLossesString == null) {
        break missingId;
      }

      id = R.id.winrateBoxSeparator1;
      // There is no cast here, so a view of any type with this ID satisfies the check.
      View winrateBoxSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (winrateBoxSeparator1 == null) {
        break missingId;
      }

      id = R.id.winrateBoxSeparator2;
      View winrateBoxSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (winrateBoxSeparator2 == null) {
        break missingId;
      }

      id = R.id.winrateBoxWins;
      TextView winrateBoxWins = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (winrateBoxWins == null) {
        break missingId;
      }

      id = R.id.winrateBoxWinsString;
      TextView winrateBoxWinsString = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (winrateBoxWinsString == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight children are found, so a root of
      // another type fails here with ClassCastException.
      return new WinrateBoxBinding((ConstraintLayout) rootView, winrateBoxDraws,
          winrateBoxDrawsString, winrateBoxLosses, winrateBoxLossesString, winrateBoxSeparator1,
          winrateBoxSeparator2, winrateBoxWins, winrateBoxWinsString);
    }
    // getResourceName throws Resources.NotFoundException if the ID has no entry in the root's
    // resources, and that exception replaces the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
