/*
 * Sends a view click to the game or lesson screen controller's static handler, choosing by the
 * stored type and casting the shared UiController field to the matching concrete class.
 */
package com.dorvolio.chesscoach;

import android.view.View;

public final class ScreenClickListener implements View.OnClickListener {
    // Selects which screen controller handles the click.
    public final int type;
    public final UiController lambda;

    public ScreenClickListener(UiController screenController, int type) {
        this.type = type;
        this.lambda = screenController;
    }

    @Override
    public final void onClick(View view) {
        // A controller of the wrong class for its type throws ClassCastException here, at click
        // time rather than at construction.
        switch (this.type) {
            case 0:
                GameScreenController.onCoachImageClick((GameScreenController) this.lambda, view);
                return;
            default:
                LessonScreenController.handleViewClick((LessonScreenController) this.lambda, view);
                return;
        }

    }
}
