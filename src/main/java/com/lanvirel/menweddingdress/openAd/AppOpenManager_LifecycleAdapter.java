/*
 * Forwards lifecycle events to an AppOpenManager. Only ON_START, delivered with onAny false,
 * reaches receiver.onStart. When a MethodCallsLogger is supplied, bit 1 stored under "onStart" in
 * its map records the call so that repeats are dropped.
 */
package com.lanvirel.menweddingdress.openAd;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

import state.AppOpenManager;

import java.util.HashMap;

public class AppOpenManager_LifecycleAdapter
{
    public final AppOpenManager receiver;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver)
    {
        this.receiver = receiver;
    }

    public final void callMethods(Lifecycle.Event event, boolean onAny, MethodCallsLogger provider)
    {
        final boolean hasLogger = provider != null;
        // Events dispatched as onAny are ignored entirely.
        if (onAny)
            return;
        if (event == Lifecycle.Event.ON_START)
        {
            if (hasLogger)
            {
                // Forward onStart only once per logger
                HashMap calledMethods = provider.a;
                Integer previous = (Integer) calledMethods.get("onStart");
                // Worked case: first ON_START finds no entry, so mask is 0, 1 is stored, and
                // onStart runs. A second ON_START reads mask 1 and returns before calling.
                int mask = previous != null ? previous : 0;
                boolean wasCalled = (mask & 1) != 0;
                calledMethods.put("onStart", mask | 1);
                if (wasCalled)
                    return;
            }
            receiver.onStart();
        }
    }
}
