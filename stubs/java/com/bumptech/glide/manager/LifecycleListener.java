// Stands in for Glide's LifecycleListener (a request manager); none of its callbacks is made here.
package com.bumptech.glide.manager;

public interface LifecycleListener {
}
