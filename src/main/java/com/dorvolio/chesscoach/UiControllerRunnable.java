/*
 * Runs one deferred UI action picked by the stored type: 0 calls
 * AchievementsController.runDelayedHide and any other value SlideFromBottomPopup.runDeferred, each
 * after casting the stored UiController to that class.
 */
package com.dorvolio.chesscoach;

public final class UiControllerRunnable implements Runnable {
    // Selects which controller action run() performs.
    public final int type;
    public final UiController lambda;

    public UiControllerRunnable(UiController uiController, int type) {
        this.type = type;
        this.lambda = uiController;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AchievementsController.runDelayedHide((AchievementsController) this.lambda);
                return;
            default:
                SlideFromBottomPopup.runDeferred((SlideFromBottomPopup) this.lambda);
                return;
        }

    }
}
