// Stand-in for Google Mobile Ads' InitializationStatus (play-services-ads is not served).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
