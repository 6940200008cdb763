/*
 * Supplies the l8.b_2 value from BindingsModule.Companion.provideFirebasePerformance, which takes
 * no inputs, so every caller of create() shares one factory object.
 */
package com.dorvolio.chesscoach;

public final class BindingsModule_Companion_ProvideFirebasePerformanceFactory implements w9.c_2<l8.b_2> {

    /**
     * Holds the shared factory; the JVM initializes this nested class only once, on the first call
     * to create(), which is when INSTANCE is built.
     */
    public static final class InstanceHolder {
        private static final BindingsModule_Companion_ProvideFirebasePerformanceFactory INSTANCE = new BindingsModule_Companion_ProvideFirebasePerformanceFactory();

        private InstanceHolder() {
        }
    }

    public static BindingsModule_Companion_ProvideFirebasePerformanceFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static l8.b_2 provideFirebasePerformance() {
        l8.b_2 provideFirebasePerformance = BindingsModule.Companion.provideFirebasePerformance();
        p8.b_2.q(provideFirebasePerformance);
        return provideFirebasePerformance;
    }

    @Override
    public l8.b_2 get() {
        // Although the factory is shared, each get() calls the module method again instead of
        // reusing an earlier result.
        return provideFirebasePerformance();
    }
}
