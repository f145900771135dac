package graphics;

import android.content.Context;

/**
 * Appcompat's drawer arrow, driven through two fields: a redraw asked for after setting them
 * draws them.
 */
public final class DrawerArrowDrawable extends androidx.appcompat.graphics.drawable.DrawerArrowDrawable {
    public float progress;
    public boolean verticalMirror;

    public DrawerArrowDrawable(Context context) {
        super(context);
    }

    @Override
    public void invalidateSelf() {
        // Each setter redraws only on a change, so this ends once both values are in place.
        setVerticalMirror(verticalMirror);
        setProgress(progress);
        super.invalidateSelf();
    }
}
