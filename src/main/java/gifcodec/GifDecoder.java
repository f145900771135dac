package gifcodec;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import common.ObjectPair;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A GIF's data and decoding buffers. The bitmap provider pairs the BitmapPool (first) with the
 * ArrayPool (second) the buffers come from; without an ArrayPool they are allocated.
 */
public final class GifDecoder {
    public final ObjectPair bitmapProvider;
    public GifHeader header;
    public ByteBuffer rawData;
    public byte[] mainPixels;
    public int[] mainScratch;
    public byte[] block;
    public Bitmap previousImage;
    public Boolean isFirstFrameTransparent;

    public GifDecoder(ObjectPair bitmapProvider, GifHeader header, ByteBuffer data) {
        this.bitmapProvider = bitmapProvider;
        this.header = header;
        rawData = data.asReadOnlyBuffer();
        rawData.position(0);
        rawData.order(ByteOrder.LITTLE_ENDIAN);
        int pixelCount = header.getWidth() * header.getHeight();
        ArrayPool arrayPool = (ArrayPool) bitmapProvider.second;
        mainPixels = arrayPool == null ? new byte[pixelCount] : arrayPool.get(pixelCount, byte[].class);
        mainScratch = arrayPool == null ? new int[pixelCount] : arrayPool.get(pixelCount, int[].class);
        block = arrayPool == null ? new byte[255] : arrayPool.get(255, byte[].class);
    }
}
