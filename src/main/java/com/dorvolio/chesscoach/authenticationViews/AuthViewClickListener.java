/*
 * Routes clicks for many unrelated views, such as auth form buttons, the auth title's back button,
 * chat options, lesson tiles, popup menus and dialogs, coach list rows and achievement items, to
 * static handlers chosen by the stored type. Two untyped slots hold each handler's first two
 * arguments and are cast at click time to the classes that type expects, so a wrongly built
 * listener fails with ClassCastException only when tapped. A second constructor builds the
 * done-button case without the caller supplying a type.
 */
package com.dorvolio.chesscoach.authenticationViews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolio.chesscoach.AuthData;
import com.dorvolio.chesscoach.ChatElement;
import com.dorvolio.chesscoach.DialogButton;
import com.dorvolio.chesscoach.FancyMenuOption;
import com.dorvolio.chesscoach.LessonsItem;
import com.dorvolio.chesscoach.PopupState;
import com.dorvolio.chesscoach.StatsAndAchievementsItem;
import com.dorvolio.chesscoach.chat.PlayerOptionViewHolder;
import com.dorvolio.chesscoach.chat.TranslationErrorOptionViewHolder;
import com.dorvolio.chesscoach.lessons.LessonsItemViewHolder;
import com.dorvolio.chesscoach.popups.FancyMenuAdapter;
import com.dorvolio.chesscoach.popups.FancyMenuDialog;
import com.dorvolio.chesscoach.popups.GameEndPopupDialog;
import com.dorvolio.chesscoach.popups.TextDialog;
import com.dorvolio.chesscoach.selectCoach.SelectCoachAdapter;
import com.dorvolio.chesscoach.selectCoach.SelectCoachItemType;
import com.dorvolio.chesscoach.statsAndAchievements.AchievementItemViewHolder;

public final class AuthViewClickListener implements View.OnClickListener {
    // Selects which handler receives the click; the two objects are cast accordingly.
    public final int type;
    /**
     * Usually passed on as the handler's first argument; only type 1 passes it second.
     */
    public final Object adapter;
    public final Object data;

    /**
     * Takes the type first, then the two slots in the order each case casts them; nothing is
     * checked until a click arrives.
     */
    public AuthViewClickListener(int type, Object adapter, Object data) {
        this.type = type;
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // Types 0 to 12 each have a handler; 13 and every other value, including negatives, go to
        // the achievement handler.
        switch (this.type) {
            case 0:
                // Here adapter holds the TextView and data the controller; swapping them at
                // construction fails the cast.
                AuthEmailPasswordController.onResetPasswordClick((TextView) this.adapter, (AuthEmailPasswordController) this.data, view);
                return;
            case 1:
                // Unlike the other cases, the controller sits in data and the AuthData in adapter,
                // the layout the two-argument constructor produces.
                AuthEmailPasswordController.onDoneClick((AuthEmailPasswordController) this.data, (AuthData) this.adapter, view);
                return;
            case 2:
                AuthTitle.onBackButtonClick((AuthTitle) this.adapter, (ImageView) this.data, view);
                return;
            case 3:
                AuthVerifyEmailController.onSendAgainClick((AuthVerifyEmailController) this.adapter, (AuthData) this.data, view);
                return;
            case 4:
                PlayerOptionViewHolder.onOptionClicked((PlayerOptionViewHolder) this.adapter, (ChatElement.PlayerOption) this.data, view);
                return;
            case 5:
                TranslationErrorOptionViewHolder.onErrorOptionClicked((TranslationErrorOptionViewHolder) this.adapter, (ChatElement.TranslationErrorOption) this.data, view);
                return;
            case 6:
                LessonsItemViewHolder.onTileClick((LessonsItemViewHolder) this.adapter, (LessonsItem.LessonsTileItem) this.data, view);
                return;
            case 7:
                FancyMenuAdapter.FancyMenuItemViewHolder.onParentClick((FancyMenuAdapter.FancyMenuItemViewHolder) this.adapter, (FancyMenuOption) this.data, view);
                return;
            case 8:
                FancyMenuDialog.handleCloseClick((FancyMenuDialog) this.adapter, (PopupState.FancyMenu) this.data, view);
                return;
            case 9:
                GameEndPopupDialog.onButtonClicked((GameEndPopupDialog) this.adapter, (DialogButton) this.data, view);
                return;
            case 10:
                TextDialog.onButtonClicked((TextDialog) this.adapter, (DialogButton) this.data, view);
                return;
            case 11:
                SelectCoachAdapter.ChallengerItemViewHolder.handleClick((SelectCoachAdapter.ChallengerItemViewHolder) this.adapter, (SelectCoachItemType.ChallengerItem) this.data, view);
                return;
            case 12:
                SelectCoachAdapter.CoachItemViewHolder.handleClick((SelectCoachAdapter.CoachItemViewHolder) this.adapter, (SelectCoachItemType.CoachItem) this.data, view);
                return;
            default:
                AchievementItemViewHolder.onAchievementClick((AchievementItemViewHolder) this.adapter, (StatsAndAchievementsItem.AchievementItem) this.data, view);
                return;
        }

    }

    /**
     * Sets type 1 and stores the controller in data and the AuthData in adapter, so new
     * AuthViewClickListener(c, a) ends in onDoneClick(c, a, view).
     */
    public AuthViewClickListener(AuthEmailPasswordController controller, AuthData authData) {
        this.type = 1;
        this.data = controller;
        this.adapter = authData;
    }
}
