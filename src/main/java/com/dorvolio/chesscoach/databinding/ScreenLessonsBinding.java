/*
 * Gives typed access to the lesson list and score label of the screen_lessons layout, whose root
 * is a LinearLayout. The inflate methods create the tree and pass it to bind. bind looks up both
 * required children in order and either returns a binding or throws, naming the first id not
 * found.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;
import com.dorvolio.chesscoach.lessons.LessonsRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ScreenLessonsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * This is the app's own LessonsRecyclerView class, so the cast in bind fails if the layout
     * declares a different view type under this id.
     */
    @NonNull
    public final LessonsRecyclerView lessonsRv;
    @NonNull
    public final TextView lessonsScoreTv;
    private ScreenLessonsBinding(@NonNull LinearLayout rootView,
            @NonNull LessonsRecyclerView lessonsRv, @NonNull TextView lessonsScoreTv) {
        this.rootView = rootView;
        this.lessonsRv = lessonsRv;
        this.lessonsScoreTv = lessonsScoreTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenLessonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenLessonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag stays false, so parent serves only for layout params; a true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.screen_lessons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenLessonsBinding bind(@NonNull View rootView) {
        // The labeled block is left with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.lessonsRv;
            LessonsRecyclerView lessonsRv = (LessonsRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (lessonsRv == null) {
                break missingId;
            }

            id = R.id.lessonsScoreTv;
            TextView lessonsScoreTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lessonsScoreTv == null) {
                break missingId;
            }

            // The LinearLayout cast means bind accepts only a root of that class. That includes
            // the included view that ScreenMainBinding passes in under R.id.lessons.
            return new ScreenLessonsBinding((LinearLayout) rootView, lessonsRv, lessonsScoreTv);
        }
        // Example: a tree with lessonsRv but no lessonsScoreTv leaves id at R.id.lessonsScoreTv,
        // and the message reports that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
