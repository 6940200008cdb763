/*
 * Wraps the screen_splash layout, whose only required child is an included splash layout bound
 * through ScreenSplashInnerBinding. Inflating builds the tree and calls bind, which resolves that
 * one include or throws.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class ScreenSplashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * This is a nested binding rather than a View; its getRoot is the view found under
     * R.id.splashInner.
     */
    @NonNull
    public final ScreenSplashInnerBinding splashInner;
    private ScreenSplashBinding(@NonNull ConstraintLayout rootView,
            @NonNull ScreenSplashInnerBinding splashInner) {
        this.rootView = rootView;
        this.splashInner = splashInner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenSplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent only supplies layout params, and a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.screen_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenSplashBinding bind(@NonNull View rootView) {
        // The labeled block is left with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.splashInner;
            View splashInner = ViewBindings.findChildViewById(rootView, id);
            if (splashInner == null) {
                break missingId;
            }
            // A missing view inside the include throws from ScreenSplashInnerBinding.bind, so the
            // message below can only ever name splashInner.
            ScreenSplashInnerBinding binding_splashInner = ScreenSplashInnerBinding.bind(splashInner);

            return new ScreenSplashBinding((ConstraintLayout) rootView, binding_splashInner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
