/*
 * Binds one tab cell from the tab layout: a Badge, an icon and a text label under a
 * ConstraintLayout root. The inflate methods build a tab and pass it to bind. bind resolves the
 * three ids in order, casts badge to the app's own Badge class, and throws, naming the first id
 * absent.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.Badge;
import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class TabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Badge is an app class, so the cast in bind fails if the layout places another view type
     * under this id.
     */
    @NonNull
    public final Badge badge;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView text;
    private TabBinding(@NonNull ConstraintLayout rootView, @NonNull Badge badge,
            @NonNull ImageView icon, @NonNull TextView text) {
        this.rootView = rootView;
        this.badge = badge;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabBinding inflate(@NonNull LayoutInflater inflater) {
        // Each call inflates a fresh tab, so separate tabs never share a binding.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by hand below; parent only shapes layout params, and attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabBinding bind(@NonNull View rootView) {
        // The labeled block is left with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.badge;
            Badge badge = (Badge) ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout; any other root class throws after all
            // three children were found.
            return new TabBinding((ConstraintLayout) rootView, badge, icon, text);
        }
        // Example: with badge present and icon missing, id keeps R.id.icon, text is never looked
        // up, and the message reports icon's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
