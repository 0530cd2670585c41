package gms.tasks;

import features.ApiFeature;

public final class MissingFeatureException extends UnsupportedOperationException {

  /**
   * This field is separate from Throwable's own cause, so getCause() does not return it.
   */
  public final ApiFeature cause;

  public MissingFeatureException(ApiFeature cause) {
    this.cause = cause;
  }

  @Override
  public final String getMessage() {
    return "Missing " + cause;
  }
}
