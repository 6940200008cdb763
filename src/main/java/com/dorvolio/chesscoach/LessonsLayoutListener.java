/*
 * Forwards each global layout pass of a view tree to the static
 * LessonsScreenController.onGlobalLayout, handing it the controller captured at construction.
 */
package com.dorvolio.chesscoach;

import android.view.ViewTreeObserver;

public final class LessonsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LessonsScreenController adapter;

    public LessonsLayoutListener(LessonsScreenController lessonsScreenController) {
        this.adapter = lessonsScreenController;
    }

    @Override
    public final void onGlobalLayout() {
        LessonsScreenController.onGlobalLayout(this.adapter);
    }
}
