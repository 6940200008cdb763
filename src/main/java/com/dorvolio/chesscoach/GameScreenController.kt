/*
 * Runs the game, lesson or training screen, picked by gameScreenMode, which sets both the slice of
 * AppState that extractState reads and the mode tag on every UiEvent sent out. Each doUpdateUi
 * call compares the old State (null on first call) with the new one in three handlers.
 * handleGameStateChange updates the control buttons and both chat lists, handleCoachChange sets
 * the portrait, and handleLayoutChange rebuilds the ConstraintSets of the root and inner layouts.
 * The layout depends on onboarding versus game, on orientation, and on whether the screen ratio
 * reaches the long-device threshold. A child ChessBoardController draws the board, and the chat
 * adapters share scroll markers with their item animators.
 */
package com.dorvolio.chesscoach

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import com.dorvolio.chesscoach.chat.ChatAdapter
import com.dorvolio.chesscoach.chat.ChatItemAnimator
import com.dorvolio.chesscoach.chat.ChatLayoutManagerWithSmoothScroll
import com.dorvolio.chesscoach.chessboard.ChessBoardController
import com.dorvolio.chesscoach.locale.LocaleUtils
import com.dorvolio.chesscoach.views.GameControlButtons

import kotlinx.parcelize.parcelableCreator

import androidx.core.content.ContextCompat
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import kotlinx.coroutines.CoroutineScope

/**
 * rootView must itself be a ConstraintLayout, because it is cast to one, and it must contain every
 * view id this class looks up. Otherwise construction fails with a class cast or null error.
 */
class GameScreenController(
    private val rootView: View,
    private val eventsSink: (UiEvent) -> Unit,
    coroutineScope: CoroutineScope,
    private val gameScreenMode: GameScreenMode,
    deviceConfiguration: DeviceConfiguration
) : UiController<GameScreenController.State>(deviceConfiguration) {

    companion object {
        /**
         * A screen whose ratio reaches 1.7 in portrait or 1.9 in landscape counts as long. The
         * other values are fractions of the parent height passed to constrainPercentHeight for the
         * photo, plus a cap on the control buttons relative to the photo.
         */
        const val SCREEN_RATIO_LONG_DEVICE_PORTRAIT = 1.7f
        const val SCREEN_RATIO_LONG_DEVICE_LANDSCAPE = 1.9f
        const val CHARACTER_BASE_HEIGHT_PERCENT_FOR_PORTRAIT = 0.68f
        const val CHARACTER_BASE_HEIGHT_PERCENT_FOR_LANDSCAPE = 0.5f
        const val CHARACTER_HEIGHT_PERCENT_FOR_PORTRAIT_AND_ONBOARDING = 0.30f
        const val BUTTONS_RIGHT_TO_CHAR_MAX_HEIGHT_PERCENT = 0.2f

        const val TRANSITION_DURATION = 300L
    }

    /**
     * The parcel layout is the game state, the coach name, a presence flag, the challenger name
     * only if the flag is 1, and then the locale name. createFromParcel must read the fields in
     * exactly this order. Enums are stored by name, so renaming a constant breaks restoring a
     * saved State.
     */
    data class State(
        val gameScreenState: GameState,
        val selectedCoach: Coach,
        val maybeSelectedChallenger: Challenger?,
        val currentLocale: TranslationLocale
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            gameScreenState.writeToParcel(parcel, flags)
            parcel.writeString(selectedCoach.name)
            // Without this flag the reader could not tell whether a challenger name follows or the
            // locale name comes next.
            parcel.writeInt(if (maybeSelectedChallenger != null) 1 else 0)
            maybeSelectedChallenger?.let {
                parcel.writeString(it.name)
            }
            parcel.writeString(currentLocale.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<State> {
                override fun createFromParcel(parcel: Parcel): State {
                    return State(
                        gameScreenState = parcelableCreator<GameState>().createFromParcel(parcel),
                        selectedCoach = Coach.valueOf(parcel.readString()!!),
                        maybeSelectedChallenger = if (parcel.readInt() != 0) Challenger.valueOf(parcel.readString()!!) else null,
                        currentLocale = TranslationLocale.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
            }
        }
    }

    enum class Layout {
        ONBOARDING,
        GAME
    }

    /** The control buttons the onboarding guide tracks (onboarding/UiElement). */
    enum class GameButton { HINT, UNDO, NEXT, MENU }

    private val coachImage: ImageView = rootView.findViewById(R.id.photo)
    private val controlsView: GameControlButtons = rootView.findViewById(R.id.controlsView)

    /**
     * This is the index the game chat last scrolled to, or -1 after the list is replaced. It stops
     * the item animator from scrolling again to the same last item.
     */
    private var gameLatestScrollToPosition = -1
    /**
     * Option taps become PlayerOptionClicked events and link taps become LinkClicked events.
     * Translation-error choices go through translationErrorActionClick. Both adapters are built in
     * the same way, and each is fed a different chat list from GameState.
     */
    private val gameChatAdapter = ChatAdapter(
        { eventsSink(UiEvent.PlayerOptionClicked(gameScreenMode, it.button)) },
        { eventsSink(UiEvent.LinkClicked(it)) },
        ::translationErrorActionClick,
        gameScreenMode
    ).apply { setHasStableIds(true) }

    private var onboardingLatestScrollToPosition = -1
    private val onboardingChatAdapter = ChatAdapter(
        { eventsSink(UiEvent.PlayerOptionClicked(gameScreenMode, it.button)) },
        { eventsSink(UiEvent.LinkClicked(it)) },
        ::translationErrorActionClick,
        gameScreenMode
    ).apply { setHasStableIds(true) }

    private val rootLayout = rootView as ConstraintLayout

    /**
     * parentLayout holds the photo, separator, chats and controls, and its constraints are rebuilt
     * by getParentConstraintSet. rootLayout holds chessboardContainer, whose size
     * getRootConstraintSet sets.
     */
    private val parentLayout = rootView.findViewById<ConstraintLayout>(R.id.gameParent)

    init {
        coachImage.setOnClickListener { eventsSink(UiEvent.PhotoClickedGame(gameScreenMode)) }

        val chessboardContainer: ConstraintLayout = rootView.findViewById(R.id.chessboardContainer)
        addChildController(
            ChessBoardController(
                eventsSink,
                gameScreenMode,
                chessboardContainer,
                coroutineScope,
                deviceConfiguration
            )
        )

        with(rootView.findViewById<RecyclerView>(R.id.gameChat)) {
            layoutManager = ChatLayoutManagerWithSmoothScroll(context)
            adapter = gameChatAdapter
            clipToOutline = true
            // After the animator runs, the list scrolls to the last item unless that item is
            // already the target. For example, with 5 items and a marker of -1 it scrolls to 4 and
            // stores 4. A later callback with 5 items does nothing. An empty list gives a target
            // of -1 and never scrolls.
            itemAnimator = ChatItemAnimator(context) {
                val target = gameChatAdapter.itemCount - 1
                if (gameLatestScrollToPosition != target && target >= 0) {
                    smoothScrollToPosition(target)
                }
                gameLatestScrollToPosition = target
            }
        }

        with(rootView.findViewById<RecyclerView>(R.id.onboardingChat)) {
            layoutManager = ChatLayoutManagerWithSmoothScroll(context)
            adapter = onboardingChatAdapter
            clipToOutline = true
            itemAnimator = ChatItemAnimator(context) {
                val target = onboardingChatAdapter.itemCount - 1
                if (onboardingLatestScrollToPosition != target && target >= 0) {
                    smoothScrollToPosition(target)
                }
                onboardingLatestScrollToPosition = target
            }
        }
    }

    private fun getLayout(state: State): Layout {
        return if (state.gameScreenState.isOnboarding) Layout.ONBOARDING else Layout.GAME
    }

    /**
     * Game layouts scale the base height by screen ratio. In landscape the value is 0.5 * ratio /
     * 1.9, so a ratio of 1.52 gives 0.4 and a ratio of 1.9 gives 0.5. On a long portrait device it
     * is 0.68 / ratio * 1.7, so a ratio of 2.0 gives 0.578. Short portrait keeps 0.68, and
     * onboarding uses fixed values.
     */
    private fun getCharacterPhotoHeightPercent(state: State): Float {
        return if (deviceConfiguration.isLandscape) {
            if (getLayout(state) == Layout.ONBOARDING) {
                CHARACTER_BASE_HEIGHT_PERCENT_FOR_LANDSCAPE
            } else {
                CHARACTER_BASE_HEIGHT_PERCENT_FOR_LANDSCAPE * getScreenRatio(deviceConfiguration) / getScreenRatioLongDevice(
                    deviceConfiguration
                )
            }
        } else if (getLayout(state) == Layout.ONBOARDING) {
            CHARACTER_HEIGHT_PERCENT_FOR_PORTRAIT_AND_ONBOARDING
        } else {
            if (isLayoutForLongDevice(deviceConfiguration)) {
                CHARACTER_BASE_HEIGHT_PERCENT_FOR_PORTRAIT / getScreenRatio(deviceConfiguration) * getScreenRatioLongDevice(
                    deviceConfiguration
                )
            } else {
                CHARACTER_BASE_HEIGHT_PERCENT_FOR_PORTRAIT
            }
        }
    }

    private fun getScreenRatio(configuration: DeviceConfiguration): Float {
        // The bottom navigation height is read in pixels and truncated to an int before it is
        // passed to DeviceConfiguration.screenRatio.
        val bottomNavHeight = rootView.resources.getDimension(R.dimen.bottom_navigation_height)
        return configuration.screenRatio(bottomNavHeight.toInt())
    }

    private fun getScreenRatioLongDevice(configuration: DeviceConfiguration): Float {
        return if (configuration.isLandscape) {
            SCREEN_RATIO_LONG_DEVICE_LANDSCAPE
        } else {
            SCREEN_RATIO_LONG_DEVICE_PORTRAIT
        }
    }

    private fun isLayoutForLongDevice(configuration: DeviceConfiguration): Boolean {
        // A ratio exactly equal to the threshold counts as long.
        return getScreenRatio(configuration) >= getScreenRatioLongDevice(configuration)
    }

    private fun getParentConstraintSet(layout: Layout, configuration: DeviceConfiguration, state: State): ConstraintSet {
        val constraintSet = ConstraintSet()
        // The set is cloned from the current parentLayout, so any constraint the branch below does
        // not reconnect keeps its present value. A later branch must therefore override every
        // anchor that an earlier layout may have set.
        constraintSet.clone(parentLayout)

        constraintSet.constrainPercentHeight(R.id.photo, getCharacterPhotoHeightPercent(state))

        // The four branches cover each pairing of Layout with orientation. Only the landscape game
        // case splits further on device length.
        if (layout == Layout.ONBOARDING && configuration.isLandscape) {
            onboardingLandscape(constraintSet)
        } else if (layout == Layout.ONBOARDING) {
            onboardingPortrait(constraintSet)
        } else if (layout == Layout.GAME && configuration.isLandscape) {
            if (isLayoutForLongDevice(configuration)) {
                landscapeChatBetweenCharacterAndBoard(constraintSet)
            } else {
                landscapeChatUnderCharacter(constraintSet, state)
            }
        } else if (layout == Layout.GAME) { // portrait
            gamePortrait(constraintSet)
        }

        return constraintSet
    }

    private fun getRootConstraintSet(configuration: DeviceConfiguration): ConstraintSet {
        val constraintSet = ConstraintSet()
        constraintSet.clone(rootLayout)
        if (configuration.isLandscape) {
            // In landscape the board is sized by a fraction of the height, and in portrait by a
            // fraction of the width. The constraint is changed in place inside the cloned set.
            constraintSet.getConstraint(R.id.chessboardContainer).layout.heightPercent =
                getBoardPercent(configuration)
        } else {
            constraintSet.getConstraint(R.id.chessboardContainer).layout.widthPercent =
                getBoardPercent(configuration)
        }

        return constraintSet
    }

    private fun getBoardPercent(configuration: DeviceConfiguration): Float {
        // A short screen shrinks the board in proportion. For example, a portrait ratio of 1.53
        // gives 1.53 / 1.7 = 0.9.
        return if (isLayoutForLongDevice(configuration)) {
            1f
        } else {
            getScreenRatio(configuration) / getScreenRatioLongDevice(configuration)
        }
    }

    private fun onboardingPortrait(constraintSet: ConstraintSet) {
        // The separator sits below the photo, and the onboarding chat fills the area from the
        // separator down to the bottom of the parent.
        constraintSet.connect(R.id.separator, ConstraintSet.TOP, R.id.photo, ConstraintSet.BOTTOM)
        constraintSet.connect(R.id.onboardingChat, ConstraintSet.TOP, R.id.separator, ConstraintSet.BOTTOM)
        constraintSet.connect(R.id.onboardingChat, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.connect(R.id.onboardingChat, ConstraintSet.START, R.id.separator, ConstraintSet.START)
        constraintSet.connect(R.id.onboardingChat, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
    }

    private fun onboardingLandscape(constraintSet: ConstraintSet) {
        // The onboarding chat takes the full height to the right of the photo.
        constraintSet.connect(R.id.onboardingChat, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(R.id.onboardingChat, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.connect(R.id.onboardingChat, ConstraintSet.START, R.id.photo, ConstraintSet.END)
        constraintSet.connect(R.id.onboardingChat, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
    }

    private fun gamePortrait(constraintSet: ConstraintSet) {
        constraintSet.connect(R.id.separator, ConstraintSet.TOP, R.id.photo, ConstraintSet.BOTTOM)
        // A target id of 0 is ConstraintSet.PARENT_ID, so the game chat spans the parent's full
        // height to the right of the photo.
        constraintSet.connect(R.id.gameChat, ConstraintSet.TOP, 0, ConstraintSet.TOP)
        constraintSet.connect(R.id.gameChat, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
        constraintSet.connect(R.id.gameChat, ConstraintSet.START, R.id.photo, ConstraintSet.END)
        constraintSet.connect(R.id.gameChat, ConstraintSet.END, 0, ConstraintSet.END)

        buttonsUnderCharacter(constraintSet)
    }

    private fun landscapeChatUnderCharacter(constraintSet: ConstraintSet, state: State) {
        // The game chat spans the full width below the separator, and the buttons move to the
        // right of the photo.
        constraintSet.connect(R.id.gameChat, ConstraintSet.TOP, R.id.separator, ConstraintSet.BOTTOM)
        constraintSet.connect(R.id.gameChat, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
        constraintSet.connect(R.id.gameChat, ConstraintSet.START, 0, ConstraintSet.START)
        constraintSet.connect(R.id.gameChat, ConstraintSet.END, 0, ConstraintSet.END)

        buttonsRightToCharacter(constraintSet, state)
    }

    private fun landscapeChatBetweenCharacterAndBoard(constraintSet: ConstraintSet) {
        // The game chat takes the full height between the photo and the parent end.
        constraintSet.connect(R.id.gameChat, ConstraintSet.TOP, 0, ConstraintSet.TOP)
        constraintSet.connect(R.id.gameChat, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
        constraintSet.connect(R.id.gameChat, ConstraintSet.START, R.id.photo, ConstraintSet.END)
        constraintSet.connect(R.id.gameChat, ConstraintSet.END, 0, ConstraintSet.END)

        buttonsUnderCharacter(constraintSet)
    }

    private fun buttonsUnderCharacter(constraintSet: ConstraintSet) {
        // The controls hang from the controlsViewTopLine guide view and match its horizontal
        // extent.
        constraintSet.connect(
            R.id.controlsView,
            ConstraintSet.TOP,
            R.id.controlsViewTopLine,
            ConstraintSet.BOTTOM
        )
        constraintSet.connect(
            R.id.controlsView,
            ConstraintSet.START,
            R.id.controlsViewTopLine,
            ConstraintSet.START
        )
        constraintSet.connect(
            R.id.controlsView,
            ConstraintSet.END,
            R.id.controlsViewTopLine,
            ConstraintSet.END
        )
        val controlsLayoutParams = constraintSet.getConstraint(R.id.controlsView).layout
        // -1 is the ConstraintSet unset value. It clears any cap that buttonsRightToCharacter left
        // in the layout this set was cloned from.
        controlsLayoutParams.heightMax = -1
    }

    private fun buttonsRightToCharacter(constraintSet: ConstraintSet, state: State) {
        constraintSet.connect(
            R.id.controlsView,
            ConstraintSet.TOP,
            R.id.photo,
            ConstraintSet.TOP
        )
        constraintSet.connect(R.id.controlsView, ConstraintSet.START, R.id.photo, ConstraintSet.END)
        constraintSet.connect(R.id.controlsView, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        val controlsLayoutParams = constraintSet.getConstraint(R.id.controlsView).layout
        // The cap is 20% of the photo height, in the same units as windowHeight. For example, a
        // percent of 0.4 with windowHeight 1000 gives a photo of 400 and a heightMax of 80,
        // truncated by toInt.
        val characterHeight =
            getCharacterPhotoHeightPercent(state) * deviceConfiguration.windowHeight
        controlsLayoutParams.heightMax =
            (BUTTONS_RIGHT_TO_CHAR_MAX_HEIGHT_PERCENT * characterHeight).toInt()
    }

    private fun getEnableGameButtons(gameState: GameState): Boolean {
        // The buttons are enabled only when no chat choices are pending, a game exists with board
        // interaction on, and no translation error blocks this mode. A null game gives false.
        return !gameState.gameChat.haveChoicesPending &&
                gameState.game?.isBoardInteractionEnabled == true &&
                !getShouldDisableIfTranslationError(gameState)
    }


    private fun getShouldDisableIfTranslationError(gameState: GameState): Boolean {
        return when (gameScreenMode) {
            // Translation errors never disable buttons in PLAY mode. Lesson and training modes
            // disable them while an error is present.
            GameScreenMode.PLAY -> false
            GameScreenMode.LESSON -> gameState.haveTranslationError
            GameScreenMode.TRAIN -> gameState.haveTranslationError
        }
    }

    /**
     * On the first update oldState is null, so the coach comparison is already true. The
     * isPortraitHidden comparison is then never reached with a null oldState. The checks run in
     * priority order: a hidden portrait clears the image, a PLAY-mode challenger takes precedence
     * over the coach, and otherwise the coach image is shown.
     */
    private val handleCoachChange: (State?, State) -> Unit = { oldState, newState ->
        if (newState.selectedCoach != oldState?.selectedCoach ||
            newState.maybeSelectedChallenger != oldState?.maybeSelectedChallenger ||
            newState.gameScreenState.isPortraitHidden != oldState.gameScreenState.isPortraitHidden
        ) {
            when {
                newState.gameScreenState.isPortraitHidden -> {
                    coachImage.setImageDrawable(null)
                }
                gameScreenMode == GameScreenMode.PLAY && newState.maybeSelectedChallenger != null -> {
                    coachImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            coachImage.context,
                            newState.maybeSelectedChallenger.drawableRes
                        )
                    )
                }
                else -> {
                    coachImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            coachImage.context,
                            newState.selectedCoach.drawableRes
                        )
                    )
                }
            }
        }
    }

    /**
     * The buttons and the photo's clickability are refreshed on the first update, when the enabled
     * result flips, or when the challenger changes.
     */
    private val handleGameStateChange: (GameState?, GameState, TranslationLocale, Challenger?, Challenger?) -> Unit =
        { oldState, newState, newSettingsLocale, newMaybeChallenger, oldMaybeChallenger ->
            if (oldState == null ||
                getEnableGameButtons(oldState) != getEnableGameButtons(newState) ||
                newMaybeChallenger != oldMaybeChallenger
            ) {
                controlsView.setControlsEnabled(
                    getEnableGameButtons(newState),
                    newSettingsLocale,
                    gameScreenMode,
                    newMaybeChallenger
                )
                coachImage.isEnabled = getEnableGameButtons(newState)
            }
            if (oldState?.gameChat?.chat != newState.gameChat.chat) {
                // The chat lists are compared by equality, and an adapter gets a new list only
                // when its list differs. Resetting the marker to -1 lets the next animator
                // callback scroll to the new last item, even if it has the same index as before.
                gameChatAdapter.elements = newState.gameChat.chat
                gameLatestScrollToPosition = -1
            }

            if (oldState?.onboardingChat?.chat != newState.onboardingChat.chat) {
                onboardingChatAdapter.elements = newState.onboardingChat.chat
                onboardingLatestScrollToPosition = -1
            }

            if (oldState?.gameButtons != newState.gameButtons ||
                oldState?.hintRequestState != newState.hintRequestState
            ) {
                // With null gameButtons the existing buttons stay as they are, even if
                // hintRequestState changed.
                newState.gameButtons?.let {
                    controlsView.updateButtons(
                        it,
                        eventsSink,
                        gameScreenMode,
                        newState.hintRequestState,
                        newSettingsLocale
                    )
                }
            }
        }

    private fun translationErrorActionClick(translationErrorChoice: TranslationErrorChoice) {
        eventsSink(UiEvent.TranslationErrorChoiceMade(gameScreenMode, translationErrorChoice))
    }

    /**
     * On the first update oldState?.let(::getLayout) is null, so this block always runs then, with
     * fade false and no animation. Later it runs only when the layout or board visibility changes.
     */
    private val handleLayoutChange: (State?, State) -> Unit = { oldState, newState ->
        if (oldState?.let(::getLayout) != getLayout(newState) ||
            oldState.gameScreenState.boardIsVisible != newState.gameScreenState.boardIsVisible
        ) {
            val newLayout = getLayout(newState)
            val isOnboarding = newLayout == Layout.ONBOARDING
            val fade = oldState != null // do not animate on initial update
            val viewGroup = rootView as ViewGroup
            if (fade) {
                val transition: TransitionSet = TransitionSet()
                transition.addTransition(ChangeBounds().addTarget(R.id.onboardingChat)
                    .addTarget(R.id.gameChat)
                    .addTarget(R.id.photo)
                    .addTarget(R.id.separator)
                    .addTarget(R.id.chessboardContainer)
                    .addTarget(R.id.controlsView)
                    .also { transition ->
                        controlsView.getAllViews().forEach { transition.addTarget(it) }
                    })
                transition.setDuration(TRANSITION_DURATION)
                // beginDelayedTransition must come before the applyTo calls. ChangeBounds records
                // bounds now and animates to the positions the new constraints produce.
                TransitionManager.beginDelayedTransition(viewGroup, transition)
            }
            getRootConstraintSet(deviceConfiguration).applyTo(rootLayout)
            getParentConstraintSet(newLayout, deviceConfiguration, newState).applyTo(parentLayout)

            // Buttons align right only in the short-landscape game layout, where
            // buttonsRightToCharacter places them beside the photo.
            val alignRight = deviceConfiguration.isLandscape && !isLayoutForLongDevice(deviceConfiguration)
            controlsView.alignButtons(alignRight)

            setVisibility(rootView.findViewById(R.id.controlsView), !isOnboarding, fade)
            // The separator shows in portrait onboarding and in the short-landscape game layout.
            // In the latter the chat is anchored below it.
            setVisibility(
                view = rootView.findViewById(R.id.separator),
                isVisible = if (isOnboarding) !deviceConfiguration.isLandscape else {
                    deviceConfiguration.isLandscape && !isLayoutForLongDevice(deviceConfiguration)
                },
                animate = fade
            )

            rootView.findViewById<View>(R.id.gameChat).visibility = if (isOnboarding) View.GONE
            else View.VISIBLE
            rootView.findViewById<View>(R.id.onboardingChat).visibility = if (isOnboarding) View.VISIBLE
            else View.GONE
            // INVISIBLE rather than GONE keeps the board's space while it is hidden during a game,
            // so the other views do not move.
            rootView.findViewById<View>(R.id.chessboardContainer).visibility = if (isOnboarding) View.GONE
            else if (newState.gameScreenState.boardIsVisible) View.VISIBLE
            else View.INVISIBLE
        }
    }

    override fun extractState(state: AppState): State {
        // Each mode reads its own GameState, while the coach, challenger and locale come from the
        // shared settings.
        val gameState = when (gameScreenMode) {
            GameScreenMode.PLAY -> state.gameState
            GameScreenMode.LESSON -> state.lessonState.gameState
            GameScreenMode.TRAIN -> state.trainingState.gameState
        }
        return State(gameState, state.settings.currentCoach, state.settings.currentChallenger, state.settings.locale)
    }

    override fun doUpdateUi(oldState: State?, newState: State, localeUtils: LocaleUtils) {
        // The game state is handled first, then the portrait, then the layout. The layout step
        // reads the current device configuration and the new state.
        handleGameStateChange(
            oldState?.gameScreenState,
            newState.gameScreenState,
            newState.currentLocale,
            newState.maybeSelectedChallenger,
            oldState?.maybeSelectedChallenger
        )
        handleCoachChange(oldState, newState)
        handleLayoutChange(oldState, newState)
    }

    override fun doRunAnimation(animation: DrWolfAnimation) {
        when (animation) {
            is DrWolfAnimation.WiggleChatOptions -> {
                // An animation applies only when its mode matches this screen, and only the game
                // chat is wiggled, never the onboarding chat.
                if (animation.gameMode == gameScreenMode) {
                    gameChatAdapter.wigglePlayerOptions()
                }
            }
            is DrWolfAnimation.WiggleChatMessage -> {
                if (animation.gameMode == gameScreenMode) {
                    gameChatAdapter.wiggleChatMessage(animation.id)
                }
            }
            // Board animations are run by the child ChessBoardController.
            is DrWolfAnimation.ChessboardAnimation -> Unit
        }
    }

    private fun setVisibility(view: View, isVisible: Boolean, animate: Boolean) {
        // The view is made visible first so that a fade-in can be seen. When fading out, it stays
        // visible until the animation ends, and then it is set to GONE.
        view.visibility = View.VISIBLE

        if (animate) {
            view.animate()
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (!isVisible) {
                            view.visibility = View.GONE
                        }
                        // Removing the listener keeps this callback from firing again on a later
                        // animation of the same view.
                        animation.removeListener(this)
                    }
                })
                .alpha(if (isVisible) 1f else 0f)
                .setDuration(TRANSITION_DURATION)
        } else {
            // Without animation, alpha and visibility change at once, so a hidden view takes no
            // space right away.
            view.alpha = if (isVisible) 1f else 0f
            view.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }
}
