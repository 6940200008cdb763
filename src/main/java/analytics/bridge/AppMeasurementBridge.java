/*
 * AppMeasurementBridge implements the AnalyticsDelegate interface by delegating to one measurement
 * service object supplied at construction. Each method forwards its arguments unchanged to a
 * single method of that service and returns the service's result as is, with no checks, caching or
 * conversion in between. The wrapped service is the only state, so callers' order of calls and any
 * threading rules are whatever the service itself imposes.
 */
package analytics.bridge;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzef;

import java.util.List;
import java.util.Map;

import shared.AnalyticsDelegate;

public final class AppMeasurementBridge implements AnalyticsDelegate {
    public final zzef measurementService;

    /**
     * The service reference is stored as given and never replaced, so every call on this bridge
     * reaches the same instance.
     */
    public AppMeasurementBridge(zzef measurementService) {
        this.measurementService = measurementService;
    }

    @Override
    public final List getConditionalUserProperties(String origin, String name) {
        return this.measurementService.zzq(origin, name);
    }

    @Override
    public final Map getUserProperties(String origin, String name, boolean includeInternal) {
        return this.measurementService.zzr(origin, name, includeInternal);
    }

    @Override
    public final void setConsent(Bundle consent) {
        this.measurementService.zzE(consent);
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params) {
        this.measurementService.zzz(origin, name, params);
    }

    @Override
    public final void setScreenName(String name) {
        this.measurementService.zzv(name);
    }

    @Override
    public final void setConditionalUserProperty(String origin, String name, Bundle params) {
        this.measurementService.zzw(origin, name, params);
    }

    @Override
    public final void deleteUserProperty(String name) {
        this.measurementService.zzx(name);
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        return this.measurementService.zza(origin);
    }

    @Override
    public final long generateEventId() {
        return this.measurementService.zzb();
    }

    @Override
    public final String getAppInstanceId() {
        return this.measurementService.zzm();
    }

    @Override
    public final String getGmpAppId() {
        return this.measurementService.zzn();
    }

    @Override
    public final String getAppIdOrigin() {
        return this.measurementService.zzo();
    }

    @Override
    public final String getCurrentScreenName() {
        return this.measurementService.zzp();
    }
}
