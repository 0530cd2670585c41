// Stands in for Google Play services' connection callbacks, passed to an API client.
package callbacks;

public interface ResultListener {
}
