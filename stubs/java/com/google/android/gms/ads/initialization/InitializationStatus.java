// Stands in for Mobile Ads' InitializationStatus: what initialisation reports (nothing to report here).
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
