// Stands in for Google Play services' IObjectWrapper: an object passed across in a wrapper.
package k2;

public interface a_2 {
}
