/*
 * Holds one object for a NoOpInitListener, and the int argument is ignored.
 */
package app.editor;

import holders.NoOpInitListener;

public final class InitListener implements NoOpInitListener {
    public final Object value;

    public InitListener(int i, Object obj) {
        this.value = obj;
    }
}
