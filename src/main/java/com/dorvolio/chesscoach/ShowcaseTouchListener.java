/*
 * Passes each touch event to the static ShowcaseView.handleTouch with the captured showcase view,
 * returning its boolean as whether the event was consumed.
 */
package com.dorvolio.chesscoach;

import android.view.MotionEvent;
import android.view.View;

public final class ShowcaseTouchListener implements View.OnTouchListener {
    public final ShowcaseView showcaseView;

    public ShowcaseTouchListener(ShowcaseView showcaseView) {
        this.showcaseView = showcaseView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return ShowcaseView.handleTouch(this.showcaseView, view, event);
    }
}
