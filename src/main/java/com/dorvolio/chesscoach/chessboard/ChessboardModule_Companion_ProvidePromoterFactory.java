/*
 * Supplies the pawn promoter through the companion's providePromoter, which takes no inputs.
 * create() hands back the single InstanceHolder factory, and get() delegates on every call, with a
 * non-null check on the result.
 */
package com.dorvolio.chesscoach.chessboard;

import com.dorvolio.chessboard.vm.CBPromoter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChessboardModule_Companion_ProvidePromoterFactory implements Factory<CBPromoter> {
    public static ChessboardModule_Companion_ProvidePromoterFactory create() {
        return InstanceHolder.getInstance();
    }

    public static CBPromoter providePromoter() {
        CBPromoter promoter = ChessboardModule.Companion.providePromoter();
        // A null promoter throws a NullPointerException here.
        Preconditions.checkNotNull(promoter);
        return promoter;
    }

    @Override
    public CBPromoter get() {
        // The factory stores nothing, so repeated calls return whatever the companion returns each
        // time.
        return providePromoter();
    }

    public static final class InstanceHolder {
        private static final ChessboardModule_Companion_ProvidePromoterFactory INSTANCE = new ChessboardModule_Companion_ProvidePromoterFactory();

        private InstanceHolder() {
        }

        public static ChessboardModule_Companion_ProvidePromoterFactory getInstance() {
            return INSTANCE;
        }
    }
}
