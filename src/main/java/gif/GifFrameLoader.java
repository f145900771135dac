package gif;

import android.graphics.Bitmap;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Util;

import gifcodec.GifDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a GIF's decoder, its first frame and the targets its frames are loaded into. The bitmap
 * pool is the one the decoder's bitmap provider uses.
 */
public final class GifFrameLoader {
    public final GifDecoder gifDecoder;
    public final RequestManager requestManager;
    public final BitmapPool bitmapPool;
    public final List<GifDrawable> callbacks = new ArrayList<>();
    public final int firstFrameSize;
    public Bitmap firstFrame;
    public boolean isRunning;
    public boolean isCleared;
    public FrameTarget current;
    public FrameTarget next;
    public FrameTarget pendingTarget;

    public GifFrameLoader(RequestManager requestManager, GifDecoder gifDecoder, Bitmap firstFrame) {
        this.requestManager = requestManager;
        this.gifDecoder = gifDecoder;
        this.bitmapPool = (BitmapPool) gifDecoder.bitmapProvider.first;
        this.firstFrame = firstFrame;
        this.firstFrameSize = Util.getBitmapByteSize(firstFrame);
    }
}
