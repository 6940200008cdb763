/*
 * Binds one item of the select_coach_item layout, exposing its single image under a
 * ConstraintLayout root. Each inflate call creates a fresh tree, and bind resolves the image or
 * throws with its id.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class SelectCoachItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * This is the only child the binding exposes; other views in the item, if any, are not
     * referenced.
     */
    @NonNull
    public final ImageView selectCoachImage;
    private SelectCoachItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView selectCoachImage) {
        this.rootView = rootView;
        this.selectCoachImage = selectCoachImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectCoachItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectCoachItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent only supplies layout params, and attachToParent true
        // requires a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.select_coach_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectCoachItemBinding bind(@NonNull View rootView) {
        // The labeled block is left with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.selectCoachImage;
            ImageView selectCoachImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (selectCoachImage == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws even though the image was
            // found.
            return new SelectCoachItemBinding((ConstraintLayout) rootView, selectCoachImage);
        }
        // Example: a tree without selectCoachImage breaks out with id equal to
        // R.id.selectCoachImage, whose full resource name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
