// Stands in for the consent SDK's internal provider: get hands out the component it holds.
package consentcore;

public final class LazyProvider {
    private final Object value;

    LazyProvider(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
