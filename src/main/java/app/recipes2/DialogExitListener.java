/*
 * Dialog button handler that finishes the MainActivity it holds, whichever button was clicked; it
 * does not dismiss the dialog itself.
 */
package app.recipes2;

import android.content.DialogInterface;

import com.welberio.cyprusrecipes.ui.MainActivity;

/** Listener for when the exit is confirmed.*/
public final class DialogExitListener implements DialogInterface.OnClickListener {
  public final MainActivity activity;
   public DialogExitListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
      activity.finish();
    }
}
