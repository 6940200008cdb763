/*
 * Fills the dependency fields of an existing App object rather than constructing one.
 * injectMembers writes six fields in a fixed order: the game engine as a lazy handle, then
 * analytics, perf tracker, log dispatcher, tracking manager and migrations manager, each fetched
 * from its provider at that moment. Each static inject method assigns one field and can be called
 * on its own.
 */
package com.dorvolio.chesscoach;

import com.dorvolio.chesscoach.migrations.MigrationsManager;
import com.dorvolio.chesscoach.perfmatters.PerfTracker;
import com.dorvolio.chesscoach.userTracking.TrackingManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector {
  private final Provider gameEngineProvider;

  private final Provider analyticsProvider;

  private final Provider perfTrackerProvider;

  private final Provider logDispatcherProvider;

  private final Provider trackingManagerProvider;

  private final Provider migrationsManagerProvider;

  public App_MembersInjector(Provider gameEngineProvider, Provider analyticsProvider,
      Provider perfTrackerProvider, Provider logDispatcherProvider,
      Provider trackingManagerProvider, Provider migrationsManagerProvider) {
    this.gameEngineProvider = gameEngineProvider;
    this.analyticsProvider = analyticsProvider;
    this.perfTrackerProvider = perfTrackerProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.migrationsManagerProvider = migrationsManagerProvider;
  }

  public static MembersInjector create(Provider gameEngineProvider,
      Provider analyticsProvider, Provider perfTrackerProvider,
      Provider logDispatcherProvider, Provider trackingManagerProvider,
      Provider migrationsManagerProvider) {
    return new App_MembersInjector(gameEngineProvider, analyticsProvider, perfTrackerProvider, logDispatcherProvider, trackingManagerProvider, migrationsManagerProvider);
  }

  /**
   * Assigns straight to the App field with no null check, so the field must be visible from this
   * package.
   */
  public static void injectAnalytics(App instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * The field takes a dagger.Lazy, not an engine value. injectMembers passes the result of
   * DoubleCheck.lazy on the provider instead of calling get().
   */
  public static void injectGameEngine(App instance, Lazy<GameEngine> gameEngine) {
    instance.gameEngine = gameEngine;
  }

  public static void injectLogDispatcher(App instance, LogDispatcher logDispatcher) {
    instance.logDispatcher = logDispatcher;
  }

  public static void injectMigrationsManager(App instance, MigrationsManager migrationsManager) {
    instance.migrationsManager = migrationsManager;
  }

  public static void injectPerfTracker(App instance, PerfTracker perfTracker) {
    instance.perfTracker = perfTracker;
  }

  public static void injectTrackingManager(App instance, TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  /**
   * Only the game engine avoids an immediate provider call; the other five providers run here in
   * the order shown, so if one throws, the fields after it stay unset.
   */
  public void injectMembers(App instance) {
    injectGameEngine(instance, DoubleCheck.lazy(gameEngineProvider));
    injectAnalytics(instance, (Analytics) analyticsProvider.get());
    injectPerfTracker(instance, (PerfTracker) perfTrackerProvider.get());
    injectLogDispatcher(instance, (LogDispatcher) logDispatcherProvider.get());
    injectTrackingManager(instance, (TrackingManager) trackingManagerProvider.get());
    injectMigrationsManager(instance, (MigrationsManager) migrationsManagerProvider.get());
  }

  /**
   * Entry point for the raw MembersInjector interface; an argument that is not an App throws
   * ClassCastException before any field is written.
   */
  @Override
  public void injectMembers(Object instance) {
    injectMembers((App) instance);
  }
}
