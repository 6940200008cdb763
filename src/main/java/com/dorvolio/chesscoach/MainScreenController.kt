/*
 * Chooses the top-level screen from AppState and switches the root view inside a ViewAnimator with
 * a matching animation. extractState turns the global state into a Screen by testing conditions in
 * a fixed priority order. doUpdateUi compares the previous Screen with the new one, looks up the
 * target view and a transition, and hands both to the animator. Screens are compared rather than
 * views because the four main tabs share one view, so moving between them animates nothing here. A
 * ShowcaseController child is registered at construction with the same events sink.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import android.view.View
import com.dorvolio.chesscoach.locale.LocaleUtils
import com.dorvolio.chesscoach.views.ViewAnimationType
import com.dorvolio.chesscoach.views.ViewAnimator
import com.dorvolio.chesscoach.views.ViewAnimatorTransition
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

internal class MainScreenController(
  rootView: View,
  private val eventsSink: (UiEvent) -> Unit,
  private val commandsSink: suspend (command: UiCommand) -> Unit,
  deviceConfiguration: DeviceConfiguration,
) : UiController<MainScreenController.State>(deviceConfiguration) {
  @Parcelize
  data class State(val mainScreen: Screen) : Parcelable

  private val viewAnimator = rootView.findViewById<ViewAnimator>(R.id.switcher)
  private val fadeIn = ViewAnimatorTransition(
    ViewAnimationType.FADE_IN_DELAYED,
    ViewAnimationType.FADE_OUT_DELAYED
  )
  private val cardFlipForward = ViewAnimatorTransition(
    ViewAnimationType.FLIP_RIGHT_IN,
    ViewAnimationType.FLIP_RIGHT_OUT
  )
  private val cardFlipBack = ViewAnimatorTransition(
    ViewAnimationType.FLIP_LEFT_IN,
    ViewAnimationType.FLIP_LEFT_OUT
  )

  private val splashView = rootView.findViewById<View>(R.id.splash)
  private val errorLoadingLibsView = rootView.findViewById<View>(R.id.errorLoadingLibs)
  private val mainView = rootView.findViewById<View>(R.id.main)
  private val lessonView = rootView.findViewById<View>(R.id.lesson)
  private val statsAndAchievementsView = rootView.findViewById<View>(R.id.statsAndAchievements)
  private val authenticationView = rootView.findViewById<View>(R.id.authentication)
  private val showcaseView = rootView.findViewById<ShowcaseView>(R.id.showcase)

  init {
    addChildController(ShowcaseController(showcaseView, eventsSink, deviceConfiguration))
  }

  /**
   * HOME, GAME, TRAIN and LESSONS all resolve to mainView, the same four screens that isMain
   * accepts.
   */
  private fun getView(screen: Screen): View = when (screen) {
    Screen.SPLASH -> splashView
    Screen.ERROR_LOADING_LIBS -> errorLoadingLibsView
    Screen.HOME, Screen.GAME, Screen.TRAIN, Screen.LESSONS -> mainView
    Screen.LESSON -> lessonView
    Screen.STATS_AND_ACHIEVEMENTS -> statsAndAchievementsView
    Screen.LOG_IN -> authenticationView
  }

  private fun isMain(screen: Screen): Boolean = when (screen) {
    Screen.HOME, Screen.GAME, Screen.TRAIN, Screen.LESSONS -> true
    else -> false
  }

  /**
   * The first matching branch wins, so leaving or entering SPLASH always fades. For example, HOME
   * to LESSON flips forward and LESSON to HOME flips back, while LOG_IN to LESSON matches no
   * branch and gets NO_TRANSITION.
   */
  private fun transition(oldScreen: Screen, newScreen: Screen): ViewAnimatorTransition = when {
    oldScreen == Screen.SPLASH -> fadeIn
    newScreen == Screen.SPLASH -> fadeIn
    isMain(oldScreen) && newScreen == Screen.LESSON -> cardFlipForward
    oldScreen == Screen.LESSON && isMain(newScreen) -> cardFlipBack
    oldScreen == Screen.LESSON && newScreen == Screen.STATS_AND_ACHIEVEMENTS -> cardFlipBack
    isMain(oldScreen) && newScreen == Screen.STATS_AND_ACHIEVEMENTS -> cardFlipForward
    isMain(oldScreen) && newScreen == Screen.LOG_IN -> cardFlipForward
    oldScreen == Screen.STATS_AND_ACHIEVEMENTS && isMain(newScreen) -> cardFlipBack
    oldScreen == Screen.STATS_AND_ACHIEVEMENTS && newScreen == Screen.LESSON -> cardFlipForward
    oldScreen == Screen.LOG_IN && isMain(newScreen) -> cardFlipBack
    else -> ViewAnimatorTransition.NO_TRANSITION
  }

  override fun doUpdateUi(oldState: State?, newState: State, localeUtils: LocaleUtils) {
    // On the first update oldState is null and is treated as SPLASH, so a first state that is also
    // SPLASH asks the animator for nothing.
    val oldScreen = oldState?.mainScreen ?: Screen.SPLASH
    val newScreen = newState.mainScreen
    // A move between two main tabs, such as GAME to TRAIN, is skipped, but HOME to LESSON shows
    // lessonView.
    if (oldScreen != newScreen && !(isMain(oldScreen) && isMain(newScreen))) {
      // The very first screen is shown without animation.
      viewAnimator.show(
        getView(newScreen),
        if (oldState == null) ViewAnimatorTransition.NO_TRANSITION else transition(oldScreen, newScreen)
      ) {
        // ViewDidAppear is sent from the lambda passed to show, so ViewAnimator decides when it
        // runs.
        eventsSink(UiEvent.ViewDidAppear(newState.mainScreen))
      }

      // commandsSink suspends, so it is launched in GlobalScope rather than called directly. It
      // runs only on a change into ERROR_LOADING_LIBS, not on every update.
      if (newScreen == Screen.ERROR_LOADING_LIBS) GlobalScope.launch {
        commandsSink(UiCommand.ProblemWithNativeLibs)
      }
    }
  }

  /**
   * Priority example: a state with a lesson active and stats opened yields LESSON. Comparing
   * canRunNativeLibs with false means any other value falls through to the later checks.
   */
  override fun extractState(state: AppState): State = State(
    mainScreen = when {
      state.canRunNativeLibs == false -> Screen.ERROR_LOADING_LIBS
      !state.isRemoteConfigFetchDone ||
        !state.isCoachEngineInitialized -> Screen.SPLASH
      state.activeGameScreenMode == GameScreenMode.LESSON -> Screen.LESSON
      state.isStatsAndAchievementsOpened -> Screen.STATS_AND_ACHIEVEMENTS
      // Any non-empty page list opens LOG_IN, unless an earlier condition already matched.
      state.authenticationState.pages.isNotEmpty() -> Screen.LOG_IN
      state.activeHudButton == BottomHudButton.GAME -> Screen.GAME
      state.activeHudButton == BottomHudButton.TRAIN -> Screen.TRAIN
      state.activeHudButton == BottomHudButton.LESSONS -> Screen.LESSONS
      else -> Screen.HOME
    }
  )
}
