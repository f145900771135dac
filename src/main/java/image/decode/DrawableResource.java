/*
 * Adapts a drawable to Glide's Resource lifecycle, with kind choosing between plain drawable
 * handling and GIF handling. get hands out fresh copies through the drawable's constant state, and
 * getSize estimates the memory it uses. initialize prepares the first bitmap for drawing. recycle
 * does nothing for kind 0; for other kinds it stops the animation and returns frames, buffers and
 * targets to Glide's pools and request manager.
 */
package image.decode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import common.ObjectPair;

import gif.FrameTarget;
import gif.GifDrawable;
import gif.GifFrameLoader;

import gifcodec.GifDecoder;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

/**
 * Resource that wraps a {@link Drawable}: any drawable for kind 0, a {@link GifDrawable} for
 * the other kinds.
 */
  public final class DrawableResource implements Resource,Initializable {
    public final Drawable drawable;
    /**
     * 0 accepts any Drawable; every other value needs a GifDrawable, or the casts in getSize and
     * recycle throw ClassCastException.
     */
    public final int kind;

    public DrawableResource(Drawable resource,int type) {
        this.kind = type;
        // A null drawable fails here with NullPointerException, so every later method can
        // dereference drawable.
        Preconditions.checkNotNull( resource,"Argument must not be null");
        this.drawable =  resource;
    }

    /**
     * Returns a new drawable from the {@link Drawable} constant state if the state is available,
     * else the wrapped drawable itself.
     */
    @Override
    public Object get() {
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return drawable;
        } else {
            return constantState.newDrawable();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class getResourceClass() {
        switch ( kind )
        {
            case 0:
                return drawable.getClass();
        }
        return GifDrawable.class;
    }

    @Override
    public int getSize() {
        switch (kind) {
            case 0:
                // The estimate is 4 bytes per pixel, so a 100 by 50 drawable gives 20000. Math.max
                // keeps the result at least 1 when a dimension is 0 or the product is negative.
                return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
            case 1:
                // Adds the encoded data length, the byte pixel buffer, the int scratch buffer at 4
                // bytes per int, and the first frame's size.
                default:
                GifDrawable gifDrawable = (GifDrawable) drawable;
                GifFrameLoader loader = gifDrawable.state.frameLoader;
                GifDecoder gifDecoder = loader.gifDecoder;
                return gifDecoder.rawData.limit() + gifDecoder.mainPixels.length + (gifDecoder.mainScratch.length * 4) + loader.firstFrameSize;
        }
    }

    /**
     * Checks the drawable's class rather than kind, so it also prepares a BitmapDrawable or
     * GifDrawable stored under kind 0. prepareToDraw builds the bitmap's drawing caches ahead of
     * first use.
     */
    public final void prepareBitmap() {
        if ( drawable instanceof BitmapDrawable)
        {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            bitmap.prepareToDraw();

        }
        else if ( drawable instanceof GifDrawable)
        {
            (( GifDrawable) drawable).state.frameLoader.firstFrame.prepareToDraw();
        }
    }



    @Override
    public void recycle() {
        switch (kind) {
            case 0:
                break;
            default:
                GifDrawable gifDrawable = ((GifDrawable) drawable);
                // The animation is stopped and marked recycled before its frame loader is torn
                // down.
                gifDrawable.stop();
                gifDrawable.isRecycled = true;
                GifFrameLoader frameLoader = gifDrawable.state.frameLoader;
                frameLoader.callbacks.clear();
                Bitmap firstFrame = frameLoader.firstFrame;
                if (firstFrame != null) {
                    // The first frame goes back to the bitmap pool, and the field is cleared so
                    // the loader no longer holds it.
                    frameLoader.bitmapPool.put(firstFrame);
                    frameLoader.firstFrame = null;
                }
                // Each of the three frame targets is cleared through the request manager and then
                // set to null, which cancels pending frame loads and releases their resources.
                frameLoader.isRunning = false;
                FrameTarget target = frameLoader.current;
                RequestManager requestManager = frameLoader.requestManager;
                if (target != null) {
                    requestManager.clear(target);
                    frameLoader.current = null;
                }
                target = frameLoader.next;
                if (target != null) {
                    requestManager.clear(target);
                    frameLoader.next = null;
                }
                target = frameLoader.pendingTarget;
                if (target != null) {
                    requestManager.clear(target);
                    frameLoader.pendingTarget = null;
                }
                GifDecoder gifDecoder = frameLoader.gifDecoder;
                // Decoder teardown: the byte and int buffers go to the ArrayPool in
                // bitmapProvider.second, and the previous image goes to the BitmapPool in
                // bitmapProvider.first. The header, raw data and transparency references are
                // dropped.
                gifDecoder.header = null;
                byte[] buffer = gifDecoder.mainPixels;
                ObjectPair bitmapProvider = gifDecoder.bitmapProvider;
                if (buffer != null) {
                    ArrayPool arrayPool = (ArrayPool) bitmapProvider.second;
                    // Buffers are returned only when an array pool is present; otherwise nothing
                    // is put back.
                    if (arrayPool !=  null) {
                        arrayPool.put( buffer);
                    }
                }
                int[] scratch = gifDecoder.mainScratch;
                if (scratch != null) {
                    ArrayPool arrayPool = (ArrayPool) bitmapProvider.second;
                    if (arrayPool !=  null) {
                        arrayPool.put( scratch);
                    }
                }
                Bitmap bitmap = gifDecoder.previousImage;
                if (bitmap != null) {
                    BitmapPool pool = (( BitmapPool) bitmapProvider.first);
                    pool.put(bitmap);
                }
                gifDecoder.previousImage = null;
                gifDecoder.rawData = null;
                gifDecoder.isFirstFrameTransparent = null;
                buffer = gifDecoder.block;
                if (buffer != null) {
                    ArrayPool arrayPool = (ArrayPool) bitmapProvider.second;
                    if (arrayPool !=  null) {
                        arrayPool.put( buffer);
                    }
                }
                // The loader is marked cleared only after all of its resources have been released.
                frameLoader.isCleared = true;
                break;
        }
    }

    @Override
    public void initialize() {
        // Kind 1 prepares the GIF's first frame directly and needs that frame to be non-null. Kind
        // 0 and all other kinds go through prepareBitmap, which checks the drawable's class first.
        switch (kind) {
            case 1:
                GifDrawable gifDrawable = ((GifDrawable) this.drawable);
                gifDrawable.state.frameLoader.firstFrame.prepareToDraw();
                break;
            default:
                prepareBitmap();
        }
    }
}
