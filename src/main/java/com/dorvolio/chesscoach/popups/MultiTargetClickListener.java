/*
 * Serves clicks for several unrelated targets from one listener class. The action code chosen at
 * construction tells onClick how to cast the stored Object and what to do with it. Codes 0 to 2
 * forward to static handlers on a fancy-menu dialog, the stats screen controller and a web
 * activity. Code 4 calls performAction. Code 3 and every other code work on a text field's
 * EditText directly and then call refreshState on the handler.
 */
package com.dorvolio.chesscoach.popups;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvolio.chesscoach.statsAndAchievements.StatsAndAchievementsScreenController;
import com.dorvolio.chesscoach.webActivity.WebActivity;

import textfield.ClearTextHandler;
import textfield.ClickActionHandler;
import textfield.PasswordToggleHandler;

public final class MultiTargetClickListener implements View.OnClickListener {
    // Selects which target type and handler this instance dispatches to.
    public final int action;
    /**
     * Its runtime type must match action, for example a ClearTextHandler for code 3, or the cast
     * in onClick throws ClassCastException.
     */
    public final Object target;

    public MultiTargetClickListener(Object target, int i) {
        action = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                FancyMenuDialog.handleBackClick((FancyMenuDialog) obj, view);
                return;
            case 1:
                StatsAndAchievementsScreenController.onBackClicked((StatsAndAchievementsScreenController) obj, view);
                return;
            case 2:
                WebActivity.closeOnClick((WebActivity) obj, view);
                return;
            case 3:
                ClearTextHandler clearTextHandler = (ClearTextHandler) obj;
                EditText editText = clearTextHandler.editText;
                // With no EditText attached, the click does nothing and refreshState is not called
                // either.
                if (editText != null) {
                    Editable text = editText.getText();
                    // When getText returns null the clear step is skipped, but refreshState still
                    // runs.
                    if (text != null) {
                        text.clear();
                    }
                    clearTextHandler.refreshState();
                    return;
                }
                return;
            case 4:
                ((ClickActionHandler) obj).performAction();
                return;
            default:
                // Every code other than 0 to 4 lands here, so the stored target must be a
                // PasswordToggleHandler.
                PasswordToggleHandler passwordToggleHandler = (PasswordToggleHandler) obj;
                TextView textView = passwordToggleHandler.editText;
                if (textView != null) {
                    // The cursor end is saved before the transformation changes and put back
                    // afterwards, so the cursor stays where it was.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggleHandler.editText;
                    // Toggles masking: if the text is currently shown through a
                    // PasswordTransformationMethod, the transformation is removed to reveal it;
                    // otherwise the masking transformation is applied.
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggleHandler.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordToggleHandler.editText.setTransformationMethod(null);
                    }
                    // getSelectionEnd returns -1 when the view has no selection, so in that case
                    // no position is restored.
                    if (selectionEnd >= 0) {
                        passwordToggleHandler.editText.setSelection(selectionEnd);
                    }
                    // refreshState runs after each toggle so the handler can update its own state
                    // to match the new masking.
                    passwordToggleHandler.refreshState();
                    return;
                }
                return;
        }
    }
}
