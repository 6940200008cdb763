/*
 * Captures an Animator, its ViewAnimator, the target view, a visibility flag and a callback so
 * they can run later as a Runnable; run() forwards all five to
 * ViewAnimator.startAnimationWithListener$lambda$1, which does the actual work.
 */
package com.dorvolio.chesscoach.views;

import android.animation.Animator;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ViewAnimatorRunnable implements Runnable {

    public final Animator animator;
    public final Function0 callback;
    public final View view;
    public final ViewAnimator viewAnimator;
    public final boolean visible;

    public ViewAnimatorRunnable(Animator animator, ViewAnimator viewAnimator, View view, boolean visible, Function0 callback) {
        this.animator = animator;
        this.viewAnimator = viewAnimator;
        this.view = view;
        this.visible = visible;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ViewAnimator.startAnimationWithListener$lambda$1(this.animator, this.viewAnimator, this.view, this.visible, this.callback);
    }
}
