// Stands in for Mobile Ads' initialization listener: told the adapters' statuses when initialization completes.
package com.google.android.gms.internal.ads;

import java.util.List;

public interface Ia {
    void d3(List statuses);
}
