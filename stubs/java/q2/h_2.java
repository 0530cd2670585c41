// Stands in for the consent SDK's form loader: i holds the failure listener, handed out once (DeferredRunnable kind 15).
package q2;

import java.util.concurrent.atomic.AtomicReference;

public class h_2 {
    public final AtomicReference<g_2> i = new AtomicReference<>();
}
