package com.dorvolio.chesscoach;

import sc.z_2;

/**
 * Hands each request, together with the stored source, to one of two BindingsModule.Companion
 * methods.
 */
public final class BindingFactory implements sc.d_2 {
    // Selects which companion method handles the request.
    public final int type;
    public final ga.a_2 source;

    public BindingFactory(ga.a_2 source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final sc.e_2 a(z_2 request) {
        // Static companion methods; the null receiver is never dereferenced.
        switch (this.type) {
            case 0:
                return ((BindingsModule.Companion) null).delegatePrimary(this.source, request);
            default:
                // Every type other than 0 uses the secondary delegate.
                return ((BindingsModule.Companion) null).delegateSecondary(this.source, request);
        }

    }
}
