/*
 * Tests ImageDecoderAdapter on a generated 4 × 4 PNG and a WebP header. The test pairs the second
 * constructor argument 0 with ByteBuffer input and 1 with InputStream input. Decoding must honour
 * a requested size or keep the original one. handles() must turn down a still PNG but accept a
 * WebP whose header marks it animated.
 */
package librarypieces

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.bumptech.glide.request.target.Target
import common.ObjectPair
import image.decode.ImageDecoderAdapter
import java.io.*
import java.nio.ByteBuffer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode makes Bitmap.compress and decoding work on real pixels, which the size
 * checks need.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageDecoderAdapterTest {
    private val parsers = ObjectPair()
    private val options = Options()

    /**
     * Encodes a blank 4 × 4 ARGB bitmap as PNG at quality 100, giving fresh decoder input on each
     * call.
     */
    private fun png() = ByteArrayOutputStream().also {
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    @Test
    fun decodesBufferAtRequestedSizeAndStreamAtOriginalSize() {
        // Asking for 2 × 2 from a 4 × 4 source must yield a drawable 2 pixels wide.
        val scaled = ImageDecoderAdapter(parsers, 0).decode(ByteBuffer.wrap(png()), 2, 2, options)!!.get() as Drawable
        assertEquals(2, scaled.intrinsicWidth)
        // SIZE_ORIGINAL in both directions keeps the source's 4-pixel height.
        val original = ImageDecoderAdapter(parsers, 1)
            .decode(ByteArrayInputStream(png()), Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, options)!!.get() as Drawable
        assertEquals(4, original.intrinsicHeight)
    }

    @Test
    fun onlyAnimatedWebpIsAnimated() {
        parsers.first = listOf(DefaultImageHeaderParser())
        parsers.second = LruArrayPool()
        // The PNG decodes, but it is not animated, so handles() answers false.
        assertFalse(ImageDecoderAdapter(parsers, 0).handles(ByteBuffer.wrap(png()), options))
        // A VP8X header whose flags have the animation bit.
        val webp = "RIFF\u0000\u0000\u0000\u0000WEBPVP8X\u0000\u0000\u0000\u0000\u0002".toByteArray()
        assertTrue(ImageDecoderAdapter(parsers, 1).handles(ByteArrayInputStream(webp), options))
    }
}
