// Stands in for Glide's Lifecycle: the lifecycle that a request manager joins.
package com.bumptech.glide.manager;

public interface Lifecycle {
    void addListener(LifecycleListener listener);
}
