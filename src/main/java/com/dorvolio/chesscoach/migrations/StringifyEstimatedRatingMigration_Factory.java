/*
 * Supplies StringifyEstimatedRatingMigration instances: get takes a Context from contextProvider
 * and passes it to newInstance, which constructs a new migration on each call.
 */
package com.dorvolio.chesscoach.migrations;

import android.content.Context;

import javax.inject.Provider;

public final class StringifyEstimatedRatingMigration_Factory implements Provider<StringifyEstimatedRatingMigration> {
    private final Provider<Context> contextProvider;

    public StringifyEstimatedRatingMigration_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Has the same effect as calling the constructor with the given Context provider.
     */
    public static StringifyEstimatedRatingMigration_Factory create(Provider<Context> contextProvider) {
        return new StringifyEstimatedRatingMigration_Factory(contextProvider);
    }

    public static StringifyEstimatedRatingMigration newInstance(Context context) {
        return new StringifyEstimatedRatingMigration(context);
    }

    @Override // javax.inject.Provider
    public StringifyEstimatedRatingMigration get() {
        // The Context is read from the provider when get runs, not when this factory is built.
        return newInstance(this.contextProvider.get());
    }
}
