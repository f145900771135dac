/*
 * Draws a GIF's first frame, stretched to the drawable's bounds, from a GifFrameLoader held in a
 * GifState. Every drawable that newDrawable makes from that state shares the same loader. stop
 * takes this drawable off the loader's callback list and marks the loader not running once the
 * list is empty. Alpha and colour filter go to a Paint owned by each drawable, so copies can
 * differ in them.
 */
package gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Drawable for a GIF. It draws the first frame of its {@link GifFrameLoader}; copies made from its
 * constant state share that loader.
 */
public final class GifDrawable extends Drawable {
    public final GifState state;
    public boolean isRecycled;
    /**
     * Bitmap filtering smooths the frame when it is scaled to the bounds.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public GifDrawable(GifFrameLoader frameLoader) {
        this(new GifState(frameLoader));
    }

    private GifDrawable(GifState state) {
        this.state = state;
    }

    /** Unsubscribes from the loader, which stops running once no drawable is left. */
    public void stop() {
        GifFrameLoader frameLoader = state.frameLoader;
        // Drawable does not override equals, so this removes by identity; removing a drawable that
        // is not listed changes nothing.
        frameLoader.callbacks.remove(this);
        if (frameLoader.callbacks.isEmpty()) {
            frameLoader.isRunning = false;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap frame = state.frameLoader.firstFrame;
        // A recycled drawable, or a loader with no first frame, draws nothing.
        if (isRecycled || frame == null) {
            return;
        }
        // A null source rect uses the whole bitmap, scaled to the bounds without keeping its
        // aspect ratio.
        canvas.drawBitmap(frame, null, getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as transparent whatever the frame holds.
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }

    public static final class GifState extends ConstantState {
        public final GifFrameLoader frameLoader;

        GifState(GifFrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }

        @Override
        public Drawable newDrawable() {
            return new GifDrawable(this);
        }

        @Override
        public int getChangingConfigurations() {
            // Zero means no configuration change requires a new drawable.
            return 0;
        }
    }
}
