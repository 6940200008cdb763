/*
 * Produces the z6.e_2 value by calling BindingsModule.Companion.provideFirebaseCrashlytics with a
 * UserIdProvider taken from the stored ma.a_2 source. The static create and
 * provideFirebaseCrashlytics methods let callers either build the factory or get the value
 * directly, and get() joins the dependency lookup to the static method.
 */
package com.dorvolio.chesscoach;

public final class BindingsModule_Companion_ProvideFirebaseCrashlyticsFactory implements w9.c_2<z6.e_2> {
    private final ma.a_2<UserIdProvider> userIdProvider;

    public BindingsModule_Companion_ProvideFirebaseCrashlyticsFactory(ma.a_2<UserIdProvider> userIdProvider) {
        this.userIdProvider = userIdProvider;
    }

    public static BindingsModule_Companion_ProvideFirebaseCrashlyticsFactory create(ma.a_2<UserIdProvider> userIdProvider) {
        return new BindingsModule_Companion_ProvideFirebaseCrashlyticsFactory(userIdProvider);
    }

    public static z6.e_2 provideFirebaseCrashlytics(UserIdProvider userIdProvider) {
        z6.e_2 provideFirebaseCrashlytics = BindingsModule.Companion.provideFirebaseCrashlytics(userIdProvider);
        // The value passes through p8.b_2.q before it is returned, whether it is reached through
        // the static method or through get().
        p8.b_2.q(provideFirebaseCrashlytics);
        return provideFirebaseCrashlytics;
    }

    @Override
    public z6.e_2 get() {
        return provideFirebaseCrashlytics(this.userIdProvider.get());
    }
}
