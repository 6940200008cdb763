/*
 * Holds typed references to the three views of the screen_splash_inner layout: an image, a text
 * label and a progress bar under a ConstraintLayout root. It can be inflated on its own or built
 * by ScreenSplashBinding from an included copy. Both paths end in bind, which checks the ids in a
 * fixed order and throws for the first one not found.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class ScreenSplashInnerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView photoSplash;
    @NonNull
    public final TextView signSplash;
    @NonNull
    public final ProgressBar splashProgress;
    private ScreenSplashInnerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView photoSplash, @NonNull TextView signSplash,
            @NonNull ProgressBar splashProgress) {
        this.rootView = rootView;
        this.photoSplash = photoSplash;
        this.signSplash = signSplash;
        this.splashProgress = splashProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenSplashInnerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is not attached; the caller
        // places getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenSplashInnerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below rather than by the inflater, so attachToParent true with
        // a null parent fails at addView.
        View root = inflater.inflate(R.layout.screen_splash_inner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenSplashInnerBinding bind(@NonNull View rootView) {
        // The labeled block is left with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.photo_splash;
            ImageView photoSplash = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (photoSplash == null) {
                break missingId;
            }

            id = R.id.sign_splash;
            TextView signSplash = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (signSplash == null) {
                break missingId;
            }

            id = R.id.splash_progress;
            ProgressBar splashProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (splashProgress == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout, so the view found under R.id.splashInner
            // in ScreenSplashBinding must also be of that class.
            return new ScreenSplashInnerBinding((ConstraintLayout) rootView, photoSplash, signSplash,
                    splashProgress);
        }
        // Example: with photo_splash present and sign_splash absent, id keeps R.id.sign_splash,
        // splash_progress is never looked up, and the message names sign_splash.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
