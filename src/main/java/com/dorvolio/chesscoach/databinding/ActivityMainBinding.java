/*
 * Turns the activity_main layout into typed references. inflate builds the view tree and hands its
 * root to bind, which looks up each required child by id and either casts it or wraps it in the
 * binding of its own layout, then passes everything to the private constructor. Callers reach the
 * views through the public final fields and get the root from getRoot. If any required id is
 * absent, bind throws instead of returning a partly filled object, so every looked-up view in a
 * returned binding is non-null.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorvolio.chesscoach.AnimationLayerView;
import com.dorvolio.chesscoach.R;
import com.dorvolio.chesscoach.views.ViewAnimator;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the root FrameLayout and the views found under it. Because the constructor is private,
 * instances come only from bind, directly or through inflate.
 */
public final class ActivityMainBinding {
  /**
   * This is the same object as container. It stays private and is exposed through getRoot and
   * getRootLayout.
   */
  private final FrameLayout rootView;

  public final ViewAchievementBinding achievement;

  public final AnimationLayerView animationLayerView;

  public final AuthenticationBinding authentication;

  public final FrameLayout container;

  public final LinearLayout errorLoadingLibs;

  public final ViewHudBinding hud;

  public final ScreenLessonBinding lesson;

  public final ScreenMainBinding main;

  public final FrameLayout slideFromBottomPopup;

  public final FrameLayout slideFromBottomPopupBackground;

  public final ScreenSplashBinding splash;

  public final ScreenStatsAndAchievementsBinding statsAndAchievements;

  public final ViewAnimator switcher;

  /**
   * Only stores references. All lookups, casts and null checks have already happened in bind
   * before this runs.
   */
  private ActivityMainBinding(FrameLayout rootView,
      ViewAchievementBinding achievement,
      AnimationLayerView animationLayerView, AuthenticationBinding authentication,
      FrameLayout container, LinearLayout errorLoadingLibs,
      ViewHudBinding hud, ScreenLessonBinding lesson,
      ScreenMainBinding main, FrameLayout slideFromBottomPopup,
      FrameLayout slideFromBottomPopupBackground, ScreenSplashBinding splash,
      ScreenStatsAndAchievementsBinding statsAndAchievements,
      ViewAnimator switcher) {
    this.rootView = rootView;
    this.achievement = achievement;
    this.animationLayerView = animationLayerView;
    this.authentication = authentication;
    this.container = container;
    this.errorLoadingLibs = errorLoadingLibs;
    this.hud = hud;
    this.lesson = lesson;
    this.main = main;
    this.slideFromBottomPopup = slideFromBottomPopup;
    this.slideFromBottomPopupBackground = slideFromBottomPopupBackground;
    this.splash = splash;
    this.statsAndAchievements = statsAndAchievements;
    this.switcher = switcher;
  }

  /**
   * Returns the same object as getRootLayout, typed as a plain View.
   */
  public View getRoot() {
    return getRootLayout();
  }

  public FrameLayout getRootLayout() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), so the root is built with no parent and left detached.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can use it for the root's
    // layout params. The actual adding is left to the step below, so the root is added at most
    // once.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout, and each found child must have its field's type. Otherwise a
   * cast throws ClassCastException.
   */
  public static ActivityMainBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The ids are checked in alphabetical order and the block stops at the first miss. If hud and
    // switcher are both absent, the error names hud and switcher is never looked up.
    missingId: {
      id = R.id.achievement;
      // findChildViewById searches below rootView. The found view is then handed to
      // ViewAchievementBinding.bind instead of being cast.
      View achievement = ViewBindings.findChildViewById(rootView, id);
      if (achievement == null) {
        break missingId;
      }
      ViewAchievementBinding achievementBinding = ViewAchievementBinding.bind(achievement);

      id = R.id.animationLayerView;
      AnimationLayerView animationLayerView = (AnimationLayerView) ViewBindings.findChildViewById(rootView, id);
      if (animationLayerView == null) {
        break missingId;
      }

      id = R.id.authentication;
      View authentication = ViewBindings.findChildViewById(rootView, id);
      if (authentication == null) {
        break missingId;
      }
      AuthenticationBinding authenticationBinding = AuthenticationBinding.bind(authentication);

      // There is no lookup here: container is the root itself. This cast runs only after the first
      // three ids were found, so a missing child among those is reported before a wrong root type.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.errorLoadingLibs;
      LinearLayout errorLoadingLibs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorLoadingLibs == null) {
        break missingId;
      }

      id = R.id.hud;
      View hud = ViewBindings.findChildViewById(rootView, id);
      if (hud == null) {
        break missingId;
      }
      ViewHudBinding hudBinding = ViewHudBinding.bind(hud);

      id = R.id.lesson;
      View lesson = ViewBindings.findChildViewById(rootView, id);
      if (lesson == null) {
        break missingId;
      }
      ScreenLessonBinding lessonBinding = ScreenLessonBinding.bind(lesson);

      id = R.id.main;
      View main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }
      ScreenMainBinding mainBinding = ScreenMainBinding.bind(main);

      id = R.id.slideFromBottomPopup;
      FrameLayout slideFromBottomPopup = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (slideFromBottomPopup == null) {
        break missingId;
      }

      id = R.id.slideFromBottomPopupBackground;
      FrameLayout slideFromBottomPopupBackground = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (slideFromBottomPopupBackground == null) {
        break missingId;
      }

      id = R.id.splash;
      View splash = ViewBindings.findChildViewById(rootView, id);
      if (splash == null) {
        break missingId;
      }
      ScreenSplashBinding splashBinding = ScreenSplashBinding.bind(splash);

      id = R.id.statsAndAchievements;
      View statsAndAchievements = ViewBindings.findChildViewById(rootView, id);
      if (statsAndAchievements == null) {
        break missingId;
      }
      ScreenStatsAndAchievementsBinding statsAndAchievementsBinding = ScreenStatsAndAchievementsBinding.bind(statsAndAchievements);

      id = R.id.switcher;
      ViewAnimator switcher = (ViewAnimator) ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view.
      return new ActivityMainBinding((FrameLayout) rootView, achievementBinding, animationLayerView,
          authenticationBinding, container, errorLoadingLibs, hudBinding, lessonBinding,
          mainBinding, slideFromBottomPopup, slideFromBottomPopupBackground, splashBinding,
          statsAndAchievementsBinding, switcher);
    }
    // getResourceName returns the full package:type/entry name. For example, a missing hud yields
    // a message ending in id/hud.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view is reported with this one exception type, and the message names the id
    // rather than the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
