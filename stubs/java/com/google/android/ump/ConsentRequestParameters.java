// Stands in for the consent SDK's ConsentRequestParameters (none are set).
package com.google.android.ump;

public final class ConsentRequestParameters {
}
