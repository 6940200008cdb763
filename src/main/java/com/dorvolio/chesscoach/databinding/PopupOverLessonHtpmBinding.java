/*
 * Binds the over-lesson popup, whose ConstraintLayout root holds two nested ConstraintLayouts, a
 * MiniBoard, a title, a subtitle and four plain View fields for the top, bottom, left and right
 * border. Inflation builds the layout against an optional parent, adds it only on request, and
 * always ends in bind. bind checks nine ids in order and also exposes the root under a second
 * field, so rootView and popupOverLessonRoot name one object. The first id it cannot find is named
 * in a NullPointerException.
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
import com.dorvolio.chesscoach.popups.MiniBoard;

import androidx.viewbinding.ViewBindings;

public final class PopupOverLessonHtpmBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout popupOverLessonInner;

  @NonNull
  public final MiniBoard popupOverLessonMiniBoard;

  @NonNull
  public final ConstraintLayout popupOverLessonParent;

  /**
   * Typed only as View, so bind performs no cast for the four border fields and a view of any
   * class with the matching id is accepted.
   */
  @NonNull
  public final View popupOverLessonRectBorderBottom;

  @NonNull
  public final View popupOverLessonRectBorderLeft;

  @NonNull
  public final View popupOverLessonRectBorderRight;

  @NonNull
  public final View popupOverLessonRectBorderTop;

  /**
   * Same object as rootView; it is taken from the root directly, not looked up by id.
   */
  @NonNull
  public final ConstraintLayout popupOverLessonRoot;

  @NonNull
  public final TextView popupOverLessonSubtitle;

  @NonNull
  public final TextView popupOverLessonTitle;

  private PopupOverLessonHtpmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout popupOverLessonInner, @NonNull MiniBoard popupOverLessonMiniBoard,
      @NonNull ConstraintLayout popupOverLessonParent,
      @NonNull View popupOverLessonRectBorderBottom,
      @NonNull View popupOverLessonRectBorderLeft, @NonNull View popupOverLessonRectBorderRight,
      @NonNull View popupOverLessonRectBorderTop, @NonNull ConstraintLayout popupOverLessonRoot,
      @NonNull TextView popupOverLessonSubtitle, @NonNull TextView popupOverLessonTitle) {
    this.rootView = rootView;
    this.popupOverLessonInner = popupOverLessonInner;
    this.popupOverLessonMiniBoard = popupOverLessonMiniBoard;
    this.popupOverLessonParent = popupOverLessonParent;
    this.popupOverLessonRectBorderBottom = popupOverLessonRectBorderBottom;
    this.popupOverLessonRectBorderLeft = popupOverLessonRectBorderLeft;
    this.popupOverLessonRectBorderRight = popupOverLessonRectBorderRight;
    this.popupOverLessonRectBorderTop = popupOverLessonRectBorderTop;
    this.popupOverLessonRoot = popupOverLessonRoot;
    this.popupOverLessonSubtitle = popupOverLessonSubtitle;
    this.popupOverLessonTitle = popupOverLessonTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOverLessonHtpmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOverLessonHtpmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation but is not attached to; when
    // attachToParent is true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.popup_over_lesson_htpm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOverLessonHtpmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id holds the resource id of the lookup in progress, so a break out of the block reports
      // exactly that view.
      id = R.id.popup_over_lesson_inner;
      ConstraintLayout popupOverLessonInner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupOverLessonInner == null) {
        break missingId;
      }

      id = R.id.popup_over_lesson_mini_board;
      MiniBoard popupOverLessonMiniBoard = (MiniBoard) ViewBindings.findChildViewById(rootView, id);
      if (popupOverLessonMiniBoard == null) {
        break missingId;
      }

      id = R.id.popup_over_lesson_parent;
      ConstraintLayout popupOverLessonParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupOverLessonParent == null) {
        break missingId;
      }

      id = R.id.popup_over_lesson_rect_border_bottom;
      View popupOverLessonRectBorderBottom = ViewBindings.findChildViewById(rootView, id);
      if (popupOverLessonRectBorderBottom == null) {
        break missingId;
      }

      id = R.id.popup_over_lesson_rect_border_left;
      View popupOverLessonRectBorderLeft = ViewBindings.findChildViewById(rootView, id);
      if (popupOverLessonRectBorderLeft == null) {
        break missingId;
      }

      id = R.id.popup_over_lesson_rect_border_right;
      View popupOverLessonRectBorderRight = ViewBindings.findChildViewById(rootView, id);
      if (popupOverLessonRectBorderRight == null) {
        break missingId;
      }

      id = R.id.popup_over_lesson_rect_border_top;
      View popupOverLessonRectBorderTop = ViewBindings.findChildViewById(rootView, id);
      if (popupOverLessonRectBorderTop == null) {
        break missingId;
      }

      // The root is reused as popupOverLessonRoot with no lookup; this cast comes after the border
      // lookups, so a root of another type throws a ClassCastException only once those seven views
      // were all found.
      ConstraintLayout popupOverLessonRoot = (ConstraintLayout) rootView;

      id = R.id.popup_over_lesson_subtitle;
      TextView popupOverLessonSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupOverLessonSubtitle == null) {
        break missingId;
      }

      id = R.id.popup_over_lesson_title;
      TextView popupOverLessonTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupOverLessonTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; by this point the earlier cast has
      // already proven it is a ConstraintLayout.
      return new PopupOverLessonHtpmBinding((ConstraintLayout) rootView, popupOverLessonInner,
          popupOverLessonMiniBoard, popupOverLessonParent, popupOverLessonRectBorderBottom,
          popupOverLessonRectBorderLeft, popupOverLessonRectBorderRight,
          popupOverLessonRectBorderTop, popupOverLessonRoot, popupOverLessonSubtitle,
          popupOverLessonTitle);
    }
    // Turns the numeric id left in id into its full resource name, so the exception text
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
