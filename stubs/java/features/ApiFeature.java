// Stands in for Google Play services' Feature: an API feature, printed by name.
package features;

public final class ApiFeature {
    public final String name;

    public ApiFeature(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
