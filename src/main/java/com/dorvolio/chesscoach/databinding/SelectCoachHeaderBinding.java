/*
 * Binds the select_coach_header layout: a title and a subtitle text view under a ConstraintLayout
 * root. Inflating builds the tree and calls bind, which looks up the subtitle first and then the
 * title, throwing for the first id absent.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class SelectCoachHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The subtitle is declared before the title, and bind looks them up in that same order, so a
     * tree missing both reports the subtitle.
     */
    @NonNull
    public final TextView selectCoachHeaderSubtitle;
    @NonNull
    public final TextView selectCoachHeaderTitle;
    private SelectCoachHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView selectCoachHeaderSubtitle,
            @NonNull TextView selectCoachHeaderTitle) {
        this.rootView = rootView;
        this.selectCoachHeaderSubtitle = selectCoachHeaderSubtitle;
        this.selectCoachHeaderTitle = selectCoachHeaderTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectCoachHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectCoachHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attaching is manual and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.select_coach_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectCoachHeaderBinding bind(@NonNull View rootView) {
        // The labeled block is left with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.selectCoachHeaderSubtitle;
            TextView selectCoachHeaderSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (selectCoachHeaderSubtitle == null) {
                break missingId;
            }

            id = R.id.selectCoachHeaderTitle;
            TextView selectCoachHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (selectCoachHeaderTitle == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout; another root class throws even when both
            // texts exist.
            return new SelectCoachHeaderBinding((ConstraintLayout) rootView,
                    selectCoachHeaderSubtitle, selectCoachHeaderTitle);
        }
        // Example: with selectCoachHeaderSubtitle found and selectCoachHeaderTitle missing, id
        // holds the title's id and the message reports its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
