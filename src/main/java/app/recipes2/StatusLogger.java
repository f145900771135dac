/*
 * Receives a consent StatusInfo and formats its code and message as "code: message"; for example,
 * 2 and "x" give "2: x".
 */
package app.recipes2;

import com.welberio.cyprusrecipes.ui.MainActivity;

import consent.StatusInfo;

import java.util.Arrays;

public final class StatusLogger {
    public final MainActivity activity;
    public StatusLogger(MainActivity activity) {
    this.activity = activity;
    }

  public void onResultStatus(StatusInfo status) {
    // The formatted text is not used further.
    String.format( "%s: %s",Arrays.copyOf(new Object[]{Integer.valueOf(status.code), status.message}, 2));
  }
}
