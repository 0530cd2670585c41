// Stands in for the consent SDK's form manager: loadedForm is the form ready to show; a makes a new one ready.
package consentcore;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class FormManager extends q2.m_2 {
    public final AtomicReference<LoadedForm> loadedForm = new AtomicReference<>();
    public final Executor executor = MainThread.handler::post;
    private final ConsentState state;

    FormManager(ConsentState state) {
        this.state = state;
    }

    @Override
    public void a() {
        loadedForm.set(new LoadedForm(state));
    }
}
