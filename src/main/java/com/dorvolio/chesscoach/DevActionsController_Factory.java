/*
 * Supplies DevActionsController instances to Dagger: get fetches a GameEngine from the stored
 * provider and hands it to newInstance, which constructs a new controller on every call.
 */
package com.dorvolio.chesscoach;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevActionsController_Factory implements Factory<DevActionsController> {
    private final Provider<GameEngine> gameEngineProvider;

    public DevActionsController_Factory(Provider<GameEngine> gameEngineProvider) {
        this.gameEngineProvider = gameEngineProvider;
    }

    public static DevActionsController_Factory create(Provider<GameEngine> gameEngineProvider) {
        return new DevActionsController_Factory(gameEngineProvider);
    }

    /**
     * Lets a caller that already holds an engine build the controller directly, without going
     * through a provider.
     */
    public static DevActionsController newInstance(GameEngine gameEngine) {
        return new DevActionsController(gameEngine);
    }

    @Override // javax.inject.Provider
    public DevActionsController get() {
        return newInstance(this.gameEngineProvider.get());
    }
}
