// Stands in for a Mobile Ads listener told of a failure, with an error code (DeferredRunnable kind 10).
package com.google.android.gms.internal.ads;

public interface Qd {
    void G(int errorCode);
}
