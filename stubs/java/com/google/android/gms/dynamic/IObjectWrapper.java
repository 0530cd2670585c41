// Stands in for Google Play services' IObjectWrapper: an object passed across in a wrapper.
package com.google.android.gms.dynamic;

public interface IObjectWrapper {
}
