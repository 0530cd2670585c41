/*
 * Unchecked exception that holds the unavailable Feature; its message is "Missing " followed by
 * that feature's string form.
 */
package gms.tasks;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {

  public final Feature cause;

  public MissingFeatureException(Feature cause) {
    this.cause = cause;
  }

  @Override
  public final String getMessage() {
    return "Missing " + cause;
  }
}
