/*
 * Builds the RevenueCat Purchases object through BindingsModule.Companion.providePurchases, which
 * takes an Android Context and a UserIdProvider. The two dependency sources are stored at
 * construction and resolved only inside get(), which hands their results to the static
 * providePurchases. Callers that already hold both values can call that static method directly and
 * skip the factory.
 */
package com.dorvolio.chesscoach;

import android.content.Context;

import com.revenuecat.purchases.Purchases;

public final class BindingsModule_Companion_ProvidePurchasesFactory implements w9.c_2<Purchases> {
    private final ma.a_2<Context> contextProvider;
    private final ma.a_2<UserIdProvider> userIdProvider;

    public BindingsModule_Companion_ProvidePurchasesFactory(ma.a_2<Context> contextProvider, ma.a_2<UserIdProvider> userIdProvider) {
        this.contextProvider = contextProvider;
        this.userIdProvider = userIdProvider;
    }

    public static BindingsModule_Companion_ProvidePurchasesFactory create(ma.a_2<Context> contextProvider, ma.a_2<UserIdProvider> userIdProvider) {
        return new BindingsModule_Companion_ProvidePurchasesFactory(contextProvider, userIdProvider);
    }

    public static Purchases providePurchases(Context context, UserIdProvider userIdProvider) {
        Purchases providePurchases = BindingsModule.Companion.providePurchases(context, userIdProvider);
        // As in the other module factories here, the value passes through p8.b_2.q before it is
        // returned.
        p8.b_2.q(providePurchases);
        return providePurchases;
    }

    @Override
    public Purchases get() {
        // The Context is requested before the UserIdProvider, and both are fetched again on every
        // call, so each get() runs providePurchases once more.
        return providePurchases(this.contextProvider.get(), this.userIdProvider.get());
    }
}
