/*
 * Binds the three views of a moves-description item, an icon and two text views, to typed fields
 * by finding each by id under a given root. Its inflate puts the layout's content straight into a
 * caller's parent group and then binds that parent, so the root held here is the parent rather
 * than a separately inflated view. bind throws a NullPointerException if any of the three ids is
 * not found.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class PopupGameEndMovesDescriptionItemBinding {
  /**
   * Holds whatever view bind was given; after inflate this is the caller's parent group, not a
   * view made from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView popupGameEndMovesDefinitionIcon;

  @NonNull
  public final TextView popupGameEndMovesDefinitionText;

  @NonNull
  public final TextView popupGameEndMovesDefinitionTitle;

  private PopupGameEndMovesDescriptionItemBinding(@NonNull View rootView,
      @NonNull ImageView popupGameEndMovesDefinitionIcon,
      @NonNull TextView popupGameEndMovesDefinitionText,
      @NonNull TextView popupGameEndMovesDefinitionTitle) {
    this.rootView = rootView;
    this.popupGameEndMovesDefinitionIcon = popupGameEndMovesDefinitionIcon;
    this.popupGameEndMovesDefinitionText = popupGameEndMovesDefinitionText;
    this.popupGameEndMovesDefinitionTitle = popupGameEndMovesDefinitionTitle;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGameEndMovesDescriptionItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so breaking out leaves id naming the first absent
    // view; lookups run icon, text, title and stop at the first miss.
    missingId: {
      id = R.id.popupGameEndMovesDefinitionIcon;
      ImageView popupGameEndMovesDefinitionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (popupGameEndMovesDefinitionIcon == null) {
        break missingId;
      }

      id = R.id.popupGameEndMovesDefinitionText;
      TextView popupGameEndMovesDefinitionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupGameEndMovesDefinitionText == null) {
        break missingId;
      }

      id = R.id.popupGameEndMovesDefinitionTitle;
      TextView popupGameEndMovesDefinitionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupGameEndMovesDefinitionTitle == null) {
        break missingId;
      }

      return new PopupGameEndMovesDescriptionItemBinding(rootView,
          popupGameEndMovesDefinitionIcon, popupGameEndMovesDefinitionText,
          popupGameEndMovesDefinitionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupGameEndMovesDescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument call attaches the layout's children to it, which is
    // why the returned view is not kept.
    inflater.inflate(R.layout.popup_game_end_moves_description_item, parent);
    // The search covers everything under parent, not only the children the inflate call just
    // added.
    return bind(parent);
  }
}
