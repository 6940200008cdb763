package com.dorvolio.chesscoach.migrations;

import android.content.Context;

import j.a.a;

public final class StringifyEstimatedRatingMigration_Factory implements a<StringifyEstimatedRatingMigration> {
    private final a<Context> contextProvider;

    public StringifyEstimatedRatingMigration_Factory(a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static StringifyEstimatedRatingMigration_Factory create(a<Context> contextProvider) {
        return new StringifyEstimatedRatingMigration_Factory(contextProvider);
    }

    public static StringifyEstimatedRatingMigration newInstance(Context context) {
        return new StringifyEstimatedRatingMigration(context);
    }

    @Override // j.a.a
    public StringifyEstimatedRatingMigration get() {
        // The context is fetched on every get(), so each call builds a separate migration;
        // newInstance takes a context directly.
        return newInstance(this.contextProvider.get());
    }
}
