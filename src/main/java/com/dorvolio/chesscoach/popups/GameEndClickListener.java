/*
 * Routes clicks in the game-end popup to one of five static GameEndPopupDialog handlers, chosen by
 * the action code fixed at construction. Each handler receives the dialog and the clicked View.
 */
package com.dorvolio.chesscoach.popups;

import android.view.View;

public final class GameEndClickListener implements View.OnClickListener {
    // Selects which GameEndPopupDialog handler this instance dispatches to.
    public final int action;
    public final GameEndPopupDialog dialog;

    public GameEndClickListener(GameEndPopupDialog dialog, int i1) {
        action = i1;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        GameEndPopupDialog gameEndPopupDialog = this.dialog;
        // Code 0 selects the primary button, 1 the secondary, 2 the root and 3 the card. Any other
        // value, for example 4 or -1, is treated as the close button.
        switch (i) {
            case 0:
                GameEndPopupDialog.onPrimaryButtonClick(gameEndPopupDialog, view);
                break;
            case 1:
                GameEndPopupDialog.onSecondaryButtonClick(gameEndPopupDialog, view);
                break;
            case 2:
                GameEndPopupDialog.onRootClick(gameEndPopupDialog, view);
                break;
            case 3:
                GameEndPopupDialog.onCardClick(gameEndPopupDialog, view);
                break;
            default:
                GameEndPopupDialog.onCloseButtonClick(gameEndPopupDialog, view);
                break;
        }
    }
}
