/*
 * Tests DrawableResource, which hands out drawables and reports their size in bytes, for a plain
 * bitmap, a shape with no bitmap and a GIF drawable. The GIF case builds the decoder, frame loader
 * and drawable by hand and registers the drawable as the loader's callback. It then checks that
 * recycle() marks the drawable recycled, stops and clears the loader, and drops its frame targets
 * and raw data. It also checks that the decoder's arrays and bitmaps go back to the pools the
 * decoder was given.
 */
package librarypieces

import android.graphics.Bitmap
import android.graphics.drawable.*
import com.bumptech.glide.Glide
import com.bumptech.glide.gifdecoder.GifHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.*
import common.ObjectPair
import gif.*
import gifcodec.GifDecoder
import image.decode.DrawableResource
import java.nio.ByteBuffer
import java.util.Base64
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class DrawableResourceTest {
    // ARGB_8888 stores four bytes per pixel, which the size figures below rely on.
    private fun bitmap(width: Int, height: Int) = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    @Test
    fun getReturnsFreshCopyEachCall() {
        val resource = DrawableResource(BitmapDrawable(null, bitmap(10, 5)), 0)
        val first = resource.get()
        // get() must hand out neither the wrapped drawable itself nor the same object twice.
        assertNotSame(resource.drawable, first)
        assertNotSame(first, resource.get())
    }

    @Test
    fun sizeIsFourBytesPerPixelAndAtLeastOne() {
        // 10 × 5 pixels × 4 bytes gives 200; a ShapeDrawable has no bitmap, yet its size is
        // reported as 1 rather than 0.
        assertEquals(200, DrawableResource(BitmapDrawable(null, bitmap(10, 5)), 0).size)
        assertEquals(1, DrawableResource(ShapeDrawable(), 0).size)
    }

    @Test
    fun gifRecycleHandsEverythingBack() {
        val gif = Base64.getDecoder().decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==")
        val bitmapPool = LruBitmapPool(1L shl 20)
        val arrayPool = LruArrayPool(1 shl 20)
        // The bitmap pool goes in first and the array pool in second, and the test later reads
        // both back to see what recycling returned.
        val pools = ObjectPair().apply { first = bitmapPool; second = arrayPool }
        val decoder = GifDecoder(pools, GifHeaderParser().setData(gif).parseHeader(), ByteBuffer.wrap(gif))
        decoder.previousImage = bitmap(1, 1)
        val loader = GifFrameLoader(Glide.with(RuntimeEnvironment.getApplication()), decoder, bitmap(1, 1))
        loader.current = FrameTarget()
        loader.pendingTarget = FrameTarget()
        val drawable = GifDrawable(loader)
        loader.callbacks.add(drawable)
        val resource = DrawableResource(drawable, 1)
        // Raw data, one pixel index, one scratch int and the 1×1 first frame.
        assertEquals(gif.size + 1 + 4 + 4, resource.size)
        // The buffers are captured before recycle() so the check below can compare them with what
        // the array pool hands out afterwards.
        val buffers = listOf(decoder.mainPixels, decoder.mainScratch, decoder.block)

        resource.recycle()

        assertTrue(drawable.isRecycled && loader.isCleared && !loader.isRunning)
        assertTrue(loader.current == null && loader.pendingTarget == null && decoder.rawData == null)
        // List equality compares arrays by identity, so this passes only if the very arrays
        // captured above come back: the 1-byte pixel array, the 1-int scratch array and the
        // 255-byte block.
        assertEquals(buffers, listOf(arrayPool.getExact(1, ByteArray::class.java),
            arrayPool.getExact(1, IntArray::class.java), arrayPool.getExact(255, ByteArray::class.java)))
        // Two 1 × 1 ARGB bitmaps at 4 bytes each make 8: the decoder's previous image and the
        // loader's first frame.
        assertEquals(8, bitmapPool.currentSize)
    }
}
