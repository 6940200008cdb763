/*
 * Stores one boolean per UI element in private shared preferences named "ui-usage". A missing key
 * reads as true, meaning highlight, and using the element writes false, which nothing here sets
 * back.
 */
package com.dorvolio.chesscoach.onboarding

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import com.dorvolio.chesscoach.GameScreenController

class AndroidUiUsageDatabase(context: Context) : UiUsageDatabase {
    private val prefs: SharedPreferences = context.getSharedPreferences("ui-usage", Context.MODE_PRIVATE)

    /**
     * Every element needs a distinct key, or two elements would share one flag; renaming a key
     * drops its stored flag, so the element is highlighted again.
     */
    private fun getKey(key: UiElement): String = when (key) {
        is UiElement.MainMenu -> "main_menu"
        is UiElement.HomeTab -> "home_tab"
        is UiElement.TrainTab -> "train_tab"
        is UiElement.LessonsTab -> "lessons_tab"
        is UiElement.GameScreenButton -> when (key.button) {
            GameScreenController.GameButton.HINT -> "hint"
            GameScreenController.GameButton.UNDO -> "undo"
            GameScreenController.GameButton.NEXT -> "next"
            GameScreenController.GameButton.MENU -> "menu"
        }
    }

    override fun onUiElementUsed(uiElement: UiElement) {
        prefs.edit {
            putBoolean(getKey(uiElement), false)
        }
    }

    /**
     * Example: before the hint button is first used, "hint" is absent and this returns true.
     */
    override fun shouldHighlightUiElement(uiElement: UiElement): Boolean {
        return prefs.getBoolean(getKey(uiElement), true)
    }

}
