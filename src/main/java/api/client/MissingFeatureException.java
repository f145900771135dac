/*
 * Unchecked exception that carries the Feature that is not available; its message is "Missing "
 * followed by that feature's string form.
 */
package api.client;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {

  public final Feature feature;

  public MissingFeatureException( Feature feature) {

    this.feature=feature;
  }
  @Override
  public final String getMessage() {
    return "Missing " + feature;
  }
}
