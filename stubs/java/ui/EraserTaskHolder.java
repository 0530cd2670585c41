// Stands in for the consent SDK's retry-success callback (named so in this code): the retry has ended.
package ui;

import consentcore.ConsentState;

public final class EraserTaskHolder implements Runnable {
    private final ConsentState state;

    public EraserTaskHolder(int kind, ConsentState state) {
        this.state = state;
    }

    @Override
    public void run() {
        state.setRetrying(false);
    }
}
