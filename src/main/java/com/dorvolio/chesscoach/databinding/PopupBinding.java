/*
 * Binds the popup layout: inflate creates the tree under a ConstraintLayout root, and bind looks
 * up nine children by id and keeps them in final public fields together with the root. The root
 * appears twice, as the private rootView and as the public popupRoot. A missing child aborts
 * binding with an exception naming that child's id.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class PopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView popupBackgroundImage;

  /**
   * Typed as ConstraintLayout, so the layout must use that class under this id or bind fails on
   * the cast.
   */
  @NonNull
  public final ConstraintLayout popupButtonsContainer;

  @NonNull
  public final TextView popupMessage;

  @NonNull
  public final ScrollView popupMessageScroll;

  @NonNull
  public final LinearLayout popupParent;

  @NonNull
  public final RelativeLayout popupRelativeLayout;

  /**
   * Same object as rootView; bind takes it from the root rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout popupRoot;

  @NonNull
  public final TextView popupTitle;

  @NonNull
  public final ImageView popupTopChallenger;

  @NonNull
  public final ImageView popupTopIcon;

  private PopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView popupBackgroundImage,
      @NonNull ConstraintLayout popupButtonsContainer, @NonNull TextView popupMessage,
      @NonNull ScrollView popupMessageScroll, @NonNull LinearLayout popupParent,
      @NonNull RelativeLayout popupRelativeLayout, @NonNull ConstraintLayout popupRoot,
      @NonNull TextView popupTitle, @NonNull ImageView popupTopChallenger,
      @NonNull ImageView popupTopIcon) {
    this.rootView = rootView;
    this.popupBackgroundImage = popupBackgroundImage;
    this.popupButtonsContainer = popupButtonsContainer;
    this.popupMessage = popupMessage;
    this.popupMessageScroll = popupMessageScroll;
    this.popupParent = popupParent;
    this.popupRelativeLayout = popupRelativeLayout;
    this.popupRoot = popupRoot;
    this.popupTitle = popupTitle;
    this.popupTopChallenger = popupTopChallenger;
    this.popupTopIcon = popupTopIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies layout params; with attachToParent true the root is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so that the exception after the block names the missing
    // view.
    int id;
    missingId: {
      id = R.id.popupBackgroundImage;
      ImageView popupBackgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (popupBackgroundImage == null) {
        break missingId;
      }

      id = R.id.popupButtonsContainer;
      ConstraintLayout popupButtonsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupButtonsContainer == null) {
        break missingId;
      }

      id = R.id.popupMessage;
      TextView popupMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupMessage == null) {
        break missingId;
      }

      id = R.id.popupMessageScroll;
      // The message text and its scroll container are found separately, and both must be present
      // for bind to succeed.
      ScrollView popupMessageScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (popupMessageScroll == null) {
        break missingId;
      }

      id = R.id.popupParent;
      LinearLayout popupParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupParent == null) {
        break missingId;
      }

      id = R.id.popupRelativeLayout;
      RelativeLayout popupRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupRelativeLayout == null) {
        break missingId;
      }

      // Not a lookup and id is not changed here, so a root of another class fails with
      // ClassCastException rather than the missing-view message, and only after the first six
      // lookups pass.
      ConstraintLayout popupRoot = (ConstraintLayout) rootView;

      id = R.id.popupTitle;
      TextView popupTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      id = R.id.popupTopChallenger;
      ImageView popupTopChallenger = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (popupTopChallenger == null) {
        break missingId;
      }

      id = R.id.popupTopIcon;
      ImageView popupTopIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (popupTopIcon == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already stored in popupRoot.
      return new PopupBinding((ConstraintLayout) rootView, popupBackgroundImage,
          popupButtonsContainer, popupMessage, popupMessageScroll, popupParent,
          popupRelativeLayout, popupRoot, popupTitle, popupTopChallenger, popupTopIcon);
    }
    // For example, if popupTopIcon alone is absent, eight lookups succeed and the message names
    // popupTopIcon's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
