/*
 * Routes a home screen view click to one of four static HomeScreenController handlers, chosen by
 * the integer fixed at construction, passing the stored controller and the clicked view.
 */
package com.dorvolio.chesscoach;

import android.view.View;

public final class HomeScreenClickListener implements View.OnClickListener {
    // Selects which home screen handler receives the click.
    public final int type;
    public final HomeScreenController controller;

    public HomeScreenClickListener(HomeScreenController homeScreenController, int type) {
        this.type = type;
        this.controller = homeScreenController;
    }

    @Override
    public final void onClick(View view) {
        // Types 0, 1 and 2 pick the photo, win-rate and subscription handlers; 3 and every other
        // value, including negatives, fall to the menu button handler.
        switch (this.type) {
            case 0:
                HomeScreenController.onPhotoClick(this.controller, view);
                return;
            case 1:
                HomeScreenController.onHomeWinrateClick(this.controller, view);
                return;
            case 2:
                HomeScreenController.onSubscriptionButtonClick(this.controller, view);
                return;
            default:
                HomeScreenController.onHomeMenuButtonClick(this.controller, view);
                return;
        }

    }
}
