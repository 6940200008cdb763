/*
 * Holds typed references to the views of the screen_lesson layout, so callers avoid repeated
 * lookups and casts. Either inflate method builds the view tree and hands it to bind. bind
 * resolves five required children in a fixed order, wraps the included game view in its own
 * ScreenGameBinding, and throws if any child is absent. All fields are final and set once in the
 * private constructor, so a binding never changes after creation, and callers reach the tree
 * through getRoot.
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

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class ScreenLessonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView leaveLessonButton;
    /**
     * This is a nested binding, not a View; its root is the view found under R.id.lesson_game, and
     * its own fields reach the game layout's children.
     */
    @NonNull
    public final ScreenGameBinding lessonGame;
    @NonNull
    public final TextView lessonProgress;
    @NonNull
    public final ConstraintLayout lessonTitle;
    @NonNull
    public final TextView lessonTitleText;
    private ScreenLessonBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView leaveLessonButton, @NonNull ScreenGameBinding lessonGame,
            @NonNull TextView lessonProgress, @NonNull ConstraintLayout lessonTitle,
            @NonNull TextView lessonTitleText) {
        this.rootView = rootView;
        this.leaveLessonButton = leaveLessonButton;
        this.lessonGame = lessonGame;
        this.lessonProgress = lessonProgress;
        this.lessonTitle = lessonTitle;
        this.lessonTitleText = lessonTitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenLessonBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached, so
        // the caller must add getRoot to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenLessonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; passing parent only lets it build layout params
        // for the root. Attaching happens by hand below, so a true attachToParent needs a non-null
        // parent or addView fails.
        View root = inflater.inflate(R.layout.screen_lesson, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenLessonBinding bind(@NonNull View rootView) {
        // The labeled block is left with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.leave_lesson_button;
            ImageView leaveLessonButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leaveLessonButton == null) {
                break missingId;
            }

            id = R.id.lesson_game;
            // This id names an included layout, so the lookup keeps it as a plain View.
            // ScreenGameBinding.bind then searches only inside that subtree, and it throws for its
            // own missing children before the later ids here are checked.
            View lessonGame = ViewBindings.findChildViewById(rootView, id);
            if (lessonGame == null) {
                break missingId;
            }
            ScreenGameBinding binding_lessonGame = ScreenGameBinding.bind(lessonGame);

            id = R.id.lesson_progress;
            TextView lessonProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lessonProgress == null) {
                break missingId;
            }

            id = R.id.lesson_title;
            ConstraintLayout lessonTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (lessonTitle == null) {
                break missingId;
            }

            id = R.id.lesson_title_text;
            TextView lessonTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lessonTitleText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so binding a view of another class throws
            // ClassCastException even when every child exists.
            return new ScreenLessonBinding((ConstraintLayout) rootView, leaveLessonButton,
                    binding_lessonGame, lessonProgress, lessonTitle, lessonTitleText);
        }
        // Reached only by a break. For example, if leave_lesson_button is found but lesson_game is
        // not, id still holds R.id.lesson_game, and getResourceName turns it into the full
        // resource name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
