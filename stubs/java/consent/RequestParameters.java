// Stands in for the consent SDK's ConsentRequestParameters (none are set).
package consent;

public final class RequestParameters {
}
