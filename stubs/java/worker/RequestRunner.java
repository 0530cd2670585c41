// Stands in for the consent SDK's request worker: its executor runs consent requests off the main thread.
package worker;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class RequestRunner {
    public final Executor executor = Executors.newSingleThreadExecutor();
}
