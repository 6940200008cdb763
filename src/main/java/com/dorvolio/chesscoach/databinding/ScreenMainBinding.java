/*
 * Binds the top-level screen_main layout, which nests whole sub-screens as included layouts next
 * to a tab bar, a progress bar, a ShowcaseView and a ViewAnimator. bind walks eight ids in a fixed
 * order. Each of the four included roots is wrapped at once by its own binding class: two
 * ScreenGameBinding, one ScreenHomeBinding and one ScreenLessonsBinding. So a failure inside a
 * sub-screen surfaces before the later ids are checked. The finished binding keeps every reference
 * final and exposes the ConstraintLayout root through getRoot.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;
import com.dorvolio.chesscoach.ShowcaseView;
import com.dorvolio.chesscoach.views.ViewAnimator;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class ScreenMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * game and train are two separate ScreenGameBinding instances over two copies of the same
     * layout. Each resolves its children only inside its own included root, so identical child ids
     * in the two copies do not collide.
     */
    @NonNull
    public final ScreenGameBinding game;
    @NonNull
    public final ScreenHomeBinding home;
    @NonNull
    public final ScreenLessonsBinding lessons;
    @NonNull
    public final TabLayout navigationMenu;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ShowcaseView showcase;
    /**
     * This ViewAnimator is the app's class from the views package, not the Android widget of the
     * same name, so the cast in bind expects that type.
     */
    @NonNull
    public final ViewAnimator tabSwitcher;
    @NonNull
    public final ScreenGameBinding train;
    private ScreenMainBinding(@NonNull ConstraintLayout rootView, @NonNull ScreenGameBinding game,
            @NonNull ScreenHomeBinding home, @NonNull ScreenLessonsBinding lessons,
            @NonNull TabLayout navigationMenu, @NonNull ProgressBar progressBar,
            @NonNull ShowcaseView showcase, @NonNull ViewAnimator tabSwitcher,
            @NonNull ScreenGameBinding train) {
        this.rootView = rootView;
        this.game = game;
        this.home = home;
        this.lessons = lessons;
        this.navigationMenu = navigationMenu;
        this.progressBar = progressBar;
        this.showcase = showcase;
        this.tabSwitcher = tabSwitcher;
        this.train = train;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The flag is false so the inflater never attaches; the manual addView below does that,
        // and it requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.screen_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenMainBinding bind(@NonNull View rootView) {
        // The labeled block is left with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.game;
            View game = ViewBindings.findChildViewById(rootView, id);
            if (game == null) {
                break missingId;
            }
            // Binding the sub-screen right away means a missing view inside the game layout throws
            // from ScreenGameBinding.bind with that inner id, before home, lessons and the rest
            // are looked up.
            ScreenGameBinding binding_game = ScreenGameBinding.bind(game);

            id = R.id.home;
            View home = ViewBindings.findChildViewById(rootView, id);
            if (home == null) {
                break missingId;
            }
            ScreenHomeBinding binding_home = ScreenHomeBinding.bind(home);

            id = R.id.lessons;
            View lessons = ViewBindings.findChildViewById(rootView, id);
            if (lessons == null) {
                break missingId;
            }
            // ScreenLessonsBinding.bind casts the included root to LinearLayout, so the view under
            // R.id.lessons must be of that class.
            ScreenLessonsBinding binding_lessons = ScreenLessonsBinding.bind(lessons);

            id = R.id.navigation_menu;
            TabLayout navigationMenu = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (navigationMenu == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.showcase;
            ShowcaseView showcase = (ShowcaseView) ViewBindings.findChildViewById(rootView, id);
            if (showcase == null) {
                break missingId;
            }

            id = R.id.tabSwitcher;
            ViewAnimator tabSwitcher = (ViewAnimator) ViewBindings.findChildViewById(rootView, id);
            if (tabSwitcher == null) {
                break missingId;
            }

            id = R.id.train;
            View train = ViewBindings.findChildViewById(rootView, id);
            if (train == null) {
                break missingId;
            }
            // The train copy is bound last, after every view at this level has been found.
            ScreenGameBinding binding_train = ScreenGameBinding.bind(train);

            return new ScreenMainBinding((ConstraintLayout) rootView, binding_game, binding_home,
                    binding_lessons, navigationMenu, progressBar, showcase, tabSwitcher,
                    binding_train);
        }
        // Only ids checked at this level reach here; failures in the nested binds throw with their
        // own inner id. Example: if game, home and lessons resolve but navigation_menu does not,
        // id is R.id.navigation_menu.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
