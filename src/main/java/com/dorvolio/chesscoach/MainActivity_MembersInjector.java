/*
 * Fills the injected fields of a MainActivity object that already exists, rather than constructing
 * one. injectMembers takes each of the eight providers in turn and assigns its value to the
 * matching field through a static setter. The setters are public static, so code outside can also
 * set a single field on its own. The injector holds only the providers and keeps no reference to
 * any activity.
 */
package com.dorvolio.chesscoach;

import com.dorvolio.chesscoach.authenticationManager.AuthenticationManager;
import com.dorvolio.chesscoach.locale.LocaleUtils;
import com.dorvolio.chesscoach.perfmatters.PerfTracker;
import com.dorvolio.chesscoach.purchases.PurchasesManager;
import com.dorvolio.chesscoach.purchases.SubscriptionStateCached;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Declared with the raw MembersInjector type, so the interface method receives Object and has to
 * cast it.
 */
public final class MainActivity_MembersInjector implements MembersInjector {
  private final Provider<GameEngine> gameEngineProvider;

  private final Provider<FeedbackEmailSender> feedbackEmailSenderProvider;

  /**
   * Field and setter use the name purchaseManager while the type is PurchasesManager; the setter
   * writes MainActivity.purchaseManager.
   */
  private final Provider<PurchasesManager> purchaseManagerProvider;

  private final Provider<SubscriptionStateCached> subscriptionStateCachedProvider;

  private final Provider<PerfTracker> perfTrackerProvider;

  private final Provider<AppReview> appReviewProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<LocaleUtils> localeUtilsProvider;

  /**
   * Stores providers only; no activity field is touched until injectMembers runs.
   */
  public MainActivity_MembersInjector(Provider<GameEngine> gameEngineProvider,
      Provider<FeedbackEmailSender> feedbackEmailSenderProvider,
      Provider<PurchasesManager> purchaseManagerProvider,
      Provider<SubscriptionStateCached> subscriptionStateCachedProvider,
      Provider<PerfTracker> perfTrackerProvider,
      Provider<AppReview> appReviewProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<LocaleUtils> localeUtilsProvider) {
    this.gameEngineProvider = gameEngineProvider;
    this.feedbackEmailSenderProvider = feedbackEmailSenderProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.subscriptionStateCachedProvider = subscriptionStateCachedProvider;
    this.perfTrackerProvider = perfTrackerProvider;
    this.appReviewProvider = appReviewProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.localeUtilsProvider = localeUtilsProvider;
  }

  public static MembersInjector create(Provider<GameEngine> gameEngineProvider,
      Provider<FeedbackEmailSender> feedbackEmailSenderProvider,
      Provider<PurchasesManager> purchaseManagerProvider,
      Provider<SubscriptionStateCached> subscriptionStateCachedProvider,
      Provider<PerfTracker> perfTrackerProvider,
      Provider<AppReview> appReviewProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<LocaleUtils> localeUtilsProvider) {
    return new MainActivity_MembersInjector(gameEngineProvider, feedbackEmailSenderProvider, purchaseManagerProvider, subscriptionStateCachedProvider, perfTrackerProvider, appReviewProvider, authenticationManagerProvider, localeUtilsProvider);
  }

  /**
   * Each static setter assigns one field directly, which requires the MainActivity field to be
   * visible from this package; passing null simply stores null.
   */
  public static void injectAppReview(MainActivity instance, AppReview appReview) {
    instance.appReview = appReview;
  }

  public static void injectAuthenticationManager(MainActivity instance,
      AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectFeedbackEmailSender(MainActivity instance,
      FeedbackEmailSender feedbackEmailSender) {
    instance.feedbackEmailSender = feedbackEmailSender;
  }

  public static void injectGameEngine(MainActivity instance, GameEngine gameEngine) {
    instance.gameEngine = gameEngine;
  }

  public static void injectLocaleUtils(MainActivity instance, LocaleUtils localeUtils) {
    instance.localeUtils = localeUtils;
  }

  public static void injectPerfTracker(MainActivity instance, PerfTracker perfTracker) {
    instance.perfTracker = perfTracker;
  }

  public static void injectPurchaseManager(MainActivity instance, PurchasesManager purchaseManager) {
    instance.purchaseManager = purchaseManager;
  }

  public static void injectSubscriptionStateCached(MainActivity instance,
      SubscriptionStateCached subscriptionStateCached) {
    instance.subscriptionStateCached = subscriptionStateCached;
  }

  /**
   * Passing anything other than a MainActivity throws ClassCastException before any field is set.
   */
  @Override
  public void injectMembers(Object mainActivity) {
    injectMembers((MainActivity) mainActivity);
  }

  /**
   * Fields are set one at a time in this order; if a provider throws midway, earlier fields stay
   * assigned and later ones keep their previous values. Calling this again replaces every field
   * with fresh provider values.
   */
  public void injectMembers(MainActivity instance) {
    // If this provider is a GameEngine_Factory, this single call fetches all 27 of that engine's
    // collaborators.
    injectGameEngine(instance, gameEngineProvider.get());
    injectFeedbackEmailSender(instance, feedbackEmailSenderProvider.get());
    injectPurchaseManager(instance, purchaseManagerProvider.get());
    injectSubscriptionStateCached(instance, subscriptionStateCachedProvider.get());
    injectPerfTracker(instance, perfTrackerProvider.get());
    injectAppReview(instance, appReviewProvider.get());
    injectAuthenticationManager(instance, authenticationManagerProvider.get());
    injectLocaleUtils(instance, localeUtilsProvider.get());
  }
}
