/*
 * Dialog button handler that cancels the dialog, whichever button was pressed.
 */
package app.recipes2;

import android.content.DialogInterface;

/**
 * Cancels the dialog when clicked.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
