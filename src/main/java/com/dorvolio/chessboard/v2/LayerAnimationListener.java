/*
 * Animator update listener that routes each frame to one of six handlers by kind. It casts the
 * stored target to the type that kind expects: a hint arrow layer, a hint highlight layer, an
 * arrow, lesson progress, a tagged view's parent or a fade target.
 */
package com.dorvolio.chessboard.v2;

import android.animation.ValueAnimator;
import android.view.View;

import com.dorvolio.chesscoach.chessboard.ArrowOnBoard;
import com.dorvolio.chesscoach.lessons.LessonProgress;

import widget.ViewHost;

import fade.FadeAnimation;
import fade.FadeTarget;

import app.tagged.TaggedWrapper;

public final class LayerAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Must match the type of target, since a mismatch throws ClassCastException on the first
     * update.
     */
    public final int kind;
    public final Object target;

    public LayerAnimationListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object obj  = this.target;
        switch (this.kind) {
            case 0:
                ChessBoardAnimatedHintArrowLayer.invalidateOnAnimationUpdate((ChessBoardAnimatedHintArrowLayer) obj, valueAnimator);
                return;
            case 1:
                ChessBoardAnimatedHintHighlightLayer.invalidateOnAnimationUpdate((ChessBoardAnimatedHintHighlightLayer) obj, valueAnimator);
                return;
            case 2:
                ArrowOnBoard.updateAlphaFromAnimator((ArrowOnBoard) obj, valueAnimator);
                return;
            case 3:
                LessonProgress.updateFromAnimator((LessonProgress) obj, valueAnimator);
                return;
            case 4:
                ((View) ((ViewHost) ((TaggedWrapper) obj).payload).view.getParent()).invalidate();
                return;
            default:
                FadeTarget fadeTarget = (FadeAnimation) obj;
                Object animatedValue = valueAnimator.getAnimatedValue();
                // The animator must produce Float values, as ValueAnimator.ofFloat does; each
                // value is applied directly as alpha, from 0 for transparent to 1 for opaque.
                float floatValue = ((Float) animatedValue).floatValue();
                fadeTarget.view.setAlpha(floatValue);
                return;
        }
    }

    /**
     * The view argument is not stored; this constructor always selects kind 4.
     */
    public LayerAnimationListener(TaggedWrapper target, View view) {
        this.kind = 4;
        this.target = target;
    }
}
