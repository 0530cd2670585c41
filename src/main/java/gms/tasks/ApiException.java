package gms.tasks;

import com.google.android.gms.common.api.Status;

/**
 * An exception that contains a status code.
 */
public class ApiException extends Exception {

    /**
     * The status of the API call.
     */
    public final Status status;

    public ApiException(Status status) {
        // The message is status.k, a colon and space, then status.l, or nothing when l is null.
        super(status.k + ": " + (status.l == null ? "" : status.l));
        this.status = status;
    }
}
