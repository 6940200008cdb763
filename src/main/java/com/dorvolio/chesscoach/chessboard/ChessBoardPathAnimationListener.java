/*
 * Forwards each frame of a ValueAnimator to AnimationsKt.moveCapturedPieceFrame, passing along the
 * path length, animation context, view and PathMeasure fixed at construction, so the same four
 * values are reused on every frame.
 */
package com.dorvolio.chesscoach.chessboard;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.view.View;

import com.dorvolio.chesscoach.board.view.viewlayers.ChessBoardAnimationContext;

public final class ChessBoardPathAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ChessBoardAnimationContext animationContext;
    public final float pathLen;
    public final PathMeasure pathMeasure;
    public final View view;

    /**
     * The parameter order differs from the field order, so callers must pass the length first and
     * the PathMeasure last.
     */
    public ChessBoardPathAnimationListener(float pathLen, ChessBoardAnimationContext chessBoardAnimationContext, View view, PathMeasure pathMeasure) {
        this.pathLen = pathLen;
        this.animationContext = chessBoardAnimationContext;
        this.view = view;
        this.pathMeasure = pathMeasure;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Runs on each animator frame.
        AnimationsKt.moveCapturedPieceFrame(this.pathLen, this.animationContext, this.view, this.pathMeasure, valueAnimator);
    }
}
