// Stands in for Google Play services' Feature: an API feature, printed by name.
package com.google.android.gms.common;

public final class Feature {
    public final String name;

    public Feature(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
