/*
 * Binds the paywall_table layout inside a caller-supplied parent. inflate adds the layout's views
 * to parent, then bind searches parent for eighteen children by id and keeps them in final public
 * fields. The views are six check mark images, five plain views (one highlight and four lines) and
 * seven text views. A missing id aborts binding with an exception naming that id, and a view of
 * the wrong class aborts it with ClassCastException, so a returned binding has every field set.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class PaywallTableBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or whatever view bind was handed directly; getRoot returns it.
   */
  @NonNull
  private final View rootView;

  /**
   * First of six check mark images; each is looked up by its own id in numeric order, so removing
   * or renaming any one in the layout breaks bind for the whole table.
   */
  @NonNull
  public final ImageView subscriptionCheckMark1;

  @NonNull
  public final ImageView subscriptionCheckMark2;

  @NonNull
  public final ImageView subscriptionCheckMark3;

  @NonNull
  public final ImageView subscriptionCheckMark4;

  @NonNull
  public final ImageView subscriptionCheckMark5;

  @NonNull
  public final ImageView subscriptionCheckMark6;

  /**
   * Typed only as View, like the four line views below; callers needing a subclass must cast.
   */
  @NonNull
  public final View subscriptionHighlight;

  @NonNull
  public final View subscriptionLine1;

  @NonNull
  public final View subscriptionLine2;

  @NonNull
  public final View subscriptionLine3;

  @NonNull
  public final View subscriptionLine4;

  /**
   * The seven text views are looked up after all images and plain views, in alphabetical order of
   * their ids.
   */
  @NonNull
  public final TextView subscriptionTableCoaching;

  @NonNull
  public final TextView subscriptionTableFree;

  @NonNull
  public final TextView subscriptionTableHints;

  @NonNull
  public final TextView subscriptionTableLessons;

  @NonNull
  public final TextView subscriptionTablePlay;

  @NonNull
  public final TextView subscriptionTablePremium;

  @NonNull
  public final TextView subscriptionTableTrain;

  /**
   * Private, so instances come only from bind, which passes each argument only after finding it.
   */
  private PaywallTableBinding(@NonNull View rootView,
      @NonNull ImageView subscriptionCheckMark1, @NonNull ImageView subscriptionCheckMark2,
      @NonNull ImageView subscriptionCheckMark3, @NonNull ImageView subscriptionCheckMark4,
      @NonNull ImageView subscriptionCheckMark5, @NonNull ImageView subscriptionCheckMark6,
      @NonNull View subscriptionHighlight, @NonNull View subscriptionLine1,
      @NonNull View subscriptionLine2, @NonNull View subscriptionLine3,
      @NonNull View subscriptionLine4, @NonNull TextView subscriptionTableCoaching,
      @NonNull TextView subscriptionTableFree, @NonNull TextView subscriptionTableHints,
      @NonNull TextView subscriptionTableLessons, @NonNull TextView subscriptionTablePlay,
      @NonNull TextView subscriptionTablePremium, @NonNull TextView subscriptionTableTrain) {
    this.rootView = rootView;
    this.subscriptionCheckMark1 = subscriptionCheckMark1;
    this.subscriptionCheckMark2 = subscriptionCheckMark2;
    this.subscriptionCheckMark3 = subscriptionCheckMark3;
    this.subscriptionCheckMark4 = subscriptionCheckMark4;
    this.subscriptionCheckMark5 = subscriptionCheckMark5;
    this.subscriptionCheckMark6 = subscriptionCheckMark6;
    this.subscriptionHighlight = subscriptionHighlight;
    this.subscriptionLine1 = subscriptionLine1;
    this.subscriptionLine2 = subscriptionLine2;
    this.subscriptionLine3 = subscriptionLine3;
    this.subscriptionLine4 = subscriptionLine4;
    this.subscriptionTableCoaching = subscriptionTableCoaching;
    this.subscriptionTableFree = subscriptionTableFree;
    this.subscriptionTableHints = subscriptionTableHints;
    this.subscriptionTableLessons = subscriptionTableLessons;
    this.subscriptionTablePlay = subscriptionTablePlay;
    this.subscriptionTablePremium = subscriptionTablePremium;
    this.subscriptionTableTrain = subscriptionTableTrain;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaywallTableBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails before inflating, since a null parent would leave nothing for the layout's views to
    // join or for bind to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent; its return value is not needed because bind
    // works on parent directly.
    inflater.inflate(R.layout.paywall_table, parent);
    return bind(parent);
  }

  /**
   * Can also be called on any view that already contains these ids, skipping inflation; it does
   * not check that the views came from paywall_table.
   */
  @NonNull
  public static PaywallTableBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still set to the id just tried,
    // skipping all later lookups.
    missingId: {
      id = R.id.subscriptionCheckMark1;
      // Cast to ImageView, so a different view class under this id throws ClassCastException
      // instead of the missing-view message.
      ImageView subscriptionCheckMark1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCheckMark1 == null) {
        break missingId;
      }

      id = R.id.subscriptionCheckMark2;
      ImageView subscriptionCheckMark2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCheckMark2 == null) {
        break missingId;
      }

      id = R.id.subscriptionCheckMark3;
      ImageView subscriptionCheckMark3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCheckMark3 == null) {
        break missingId;
      }

      id = R.id.subscriptionCheckMark4;
      ImageView subscriptionCheckMark4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCheckMark4 == null) {
        break missingId;
      }

      id = R.id.subscriptionCheckMark5;
      ImageView subscriptionCheckMark5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCheckMark5 == null) {
        break missingId;
      }

      id = R.id.subscriptionCheckMark6;
      ImageView subscriptionCheckMark6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCheckMark6 == null) {
        break missingId;
      }

      id = R.id.subscriptionHighlight;
      // No cast on plain views, so any view class is accepted for the highlight and the four
      // lines.
      View subscriptionHighlight = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionHighlight == null) {
        break missingId;
      }

      id = R.id.subscriptionLine1;
      View subscriptionLine1 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLine1 == null) {
        break missingId;
      }

      id = R.id.subscriptionLine2;
      View subscriptionLine2 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLine2 == null) {
        break missingId;
      }

      id = R.id.subscriptionLine3;
      View subscriptionLine3 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLine3 == null) {
        break missingId;
      }

      id = R.id.subscriptionLine4;
      View subscriptionLine4 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLine4 == null) {
        break missingId;
      }

      id = R.id.subscriptionTableCoaching;
      // Text lookups begin here; each is cast to TextView, so a non-text view under one of these
      // ids fails on the cast.
      TextView subscriptionTableCoaching = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTableCoaching == null) {
        break missingId;
      }

      id = R.id.subscriptionTableFree;
      TextView subscriptionTableFree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTableFree == null) {
        break missingId;
      }

      id = R.id.subscriptionTableHints;
      TextView subscriptionTableHints = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTableHints == null) {
        break missingId;
      }

      id = R.id.subscriptionTableLessons;
      TextView subscriptionTableLessons = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTableLessons == null) {
        break missingId;
      }

      id = R.id.subscriptionTablePlay;
      TextView subscriptionTablePlay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTablePlay == null) {
        break missingId;
      }

      id = R.id.subscriptionTablePremium;
      TextView subscriptionTablePremium = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTablePremium == null) {
        break missingId;
      }

      id = R.id.subscriptionTableTrain;
      TextView subscriptionTableTrain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTableTrain == null) {
        break missingId;
      }

      // Argument order matches the constructor's parameters; reached only after all eighteen
      // lookups return non-null.
      return new PaywallTableBinding(rootView, subscriptionCheckMark1, subscriptionCheckMark2,
          subscriptionCheckMark3, subscriptionCheckMark4, subscriptionCheckMark5,
          subscriptionCheckMark6, subscriptionHighlight, subscriptionLine1, subscriptionLine2,
          subscriptionLine3, subscriptionLine4, subscriptionTableCoaching, subscriptionTableFree,
          subscriptionTableHints, subscriptionTableLessons, subscriptionTablePlay,
          subscriptionTablePremium, subscriptionTableTrain);
    }
    // getResourceName turns the int id into its full resource name; for example, with only
    // subscriptionTableTrain absent, seventeen lookups pass and that name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
