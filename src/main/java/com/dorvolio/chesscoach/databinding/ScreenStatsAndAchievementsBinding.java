/*
 * Gives typed access to the stats and achievements screen: a leave button, a list, a title and a
 * separator beneath a ConstraintLayout root. The inflate methods produce the tree from
 * screen_stats_and_achievements and defer to bind. bind resolves the four ids in order and throws,
 * naming the first missing one. References are final and set once, so a binding describes exactly
 * one inflated tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class ScreenStatsAndAchievementsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView leaveStatsAndAchievementsButton;
    /**
     * A plain androidx RecyclerView; nothing here sets an adapter or layout manager, so the caller
     * must supply both before the list shows items.
     */
    @NonNull
    public final RecyclerView statsAndAchievementsRv;
    @NonNull
    public final TextView statsAndAchievementsTitle;
    /**
     * Typed only as View, so any view class under this id passes bind.
     */
    @NonNull
    public final View statsAndAchievementsTitleSeparator;
    private ScreenStatsAndAchievementsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView leaveStatsAndAchievementsButton,
            @NonNull RecyclerView statsAndAchievementsRv,
            @NonNull TextView statsAndAchievementsTitle,
            @NonNull View statsAndAchievementsTitleSeparator) {
        this.rootView = rootView;
        this.leaveStatsAndAchievementsButton = leaveStatsAndAchievementsButton;
        this.statsAndAchievementsRv = statsAndAchievementsRv;
        this.statsAndAchievementsTitle = statsAndAchievementsTitle;
        this.statsAndAchievementsTitleSeparator = statsAndAchievementsTitleSeparator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenStatsAndAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays detached until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenStatsAndAchievementsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; parent only shapes layout params, and the addView below
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.screen_stats_and_achievements, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenStatsAndAchievementsBinding bind(@NonNull View rootView) {
        // The labeled block is left with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.leaveStatsAndAchievementsButton;
            ImageView leaveStatsAndAchievementsButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leaveStatsAndAchievementsButton == null) {
                break missingId;
            }

            id = R.id.statsAndAchievementsRv;
            RecyclerView statsAndAchievementsRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (statsAndAchievementsRv == null) {
                break missingId;
            }

            id = R.id.statsAndAchievementsTitle;
            TextView statsAndAchievementsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statsAndAchievementsTitle == null) {
                break missingId;
            }

            id = R.id.statsAndAchievementsTitleSeparator;
            // Unlike the other lookups this one has no cast, so only absence can make this step
            // fail.
            View statsAndAchievementsTitleSeparator = ViewBindings.findChildViewById(rootView, id);
            if (statsAndAchievementsTitleSeparator == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException after all
            // four children were found.
            return new ScreenStatsAndAchievementsBinding((ConstraintLayout) rootView,
                    leaveStatsAndAchievementsButton, statsAndAchievementsRv,
                    statsAndAchievementsTitle, statsAndAchievementsTitleSeparator);
        }
        // Example: if the button and list resolve but statsAndAchievementsTitle does not, id holds
        // that id and the separator is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
