/*
 * Routes a click on the auth bottom bar to one of AuthBottom's two handlers with the stored
 * AuthBottom: type 0 picks onActionClick, and any other value picks onSecondaryActionClick.
 */
package com.dorvolio.chesscoach.authenticationViews;

import android.view.View;

public final class AuthBottomClickListener implements View.OnClickListener {
    // Selects which bottom action handles the click.
    public final int type;
    public final AuthBottom adapter;

    public AuthBottomClickListener(AuthBottom authBottom, int type) {
        this.type = type;
        this.adapter = authBottom;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AuthBottom.onActionClick(this.adapter, view);
                return;
            default:
                AuthBottom.onSecondaryActionClick(this.adapter, view);
                return;
        }

    }
}
