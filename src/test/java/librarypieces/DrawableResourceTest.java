package librarypieces;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import common.ObjectPair;
import gif.FrameTarget;
import gif.GifDrawable;
import gif.GifFrameLoader;
import gifcodec.GifDecoder;
import image.decode.DrawableResource;
import java.nio.ByteBuffer;
import java.util.Base64;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawableResourceTest {
    private static Bitmap bitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void getReturnsFreshCopyEachCall() {
        DrawableResource resource = new DrawableResource(new BitmapDrawable(null, bitmap(10, 5)), 0);
        Object first = resource.get();
        assertNotSame(resource.drawable, first);
        assertNotSame(first, resource.get());
    }

    @Test
    public void sizeIsFourBytesPerPixelAndAtLeastOne() {
        assertEquals(200, new DrawableResource(new BitmapDrawable(null, bitmap(10, 5)), 0).getSize());
        assertEquals(1, new DrawableResource(new ShapeDrawable(), 0).getSize());
    }

    @Test
    public void gifRecycleHandsEverythingBack() {
        byte[] gif = Base64.getDecoder().decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==");
        ObjectPair pools = new ObjectPair();
        LruBitmapPool bitmapPool = new LruBitmapPool(1 << 20);
        LruArrayPool arrayPool = new LruArrayPool(1 << 20);
        pools.first = bitmapPool;
        pools.second = arrayPool;
        GifDecoder decoder = new GifDecoder(pools, new GifHeaderParser().setData(gif).parseHeader(), ByteBuffer.wrap(gif));
        decoder.previousImage = bitmap(1, 1);
        GifFrameLoader loader = new GifFrameLoader(Glide.with(RuntimeEnvironment.getApplication()), decoder, bitmap(1, 1));
        loader.current = new FrameTarget();
        loader.pendingTarget = new FrameTarget();
        GifDrawable drawable = new GifDrawable(loader);
        loader.callbacks.add(drawable);
        loader.isRunning = true;
        DrawableResource resource = new DrawableResource(drawable, 1);
        // Raw data, one pixel index, one scratch int and the 1×1 first frame.
        assertEquals(gif.length + 1 + 4 + 4, resource.getSize());
        byte[] pixels = decoder.mainPixels, block = decoder.block;
        int[] scratch = decoder.mainScratch;

        resource.recycle();

        assertTrue(drawable.isRecycled && loader.isCleared && !loader.isRunning && loader.callbacks.isEmpty());
        assertTrue(loader.firstFrame == null && loader.current == null && loader.pendingTarget == null);
        assertTrue(decoder.rawData == null && decoder.previousImage == null);
        assertSame(pixels, arrayPool.getExact(1, byte[].class));
        assertSame(scratch, arrayPool.getExact(1, int[].class));
        assertSame(block, arrayPool.getExact(255, byte[].class));
        assertEquals(8, bitmapPool.getCurrentSize());
    }
}
