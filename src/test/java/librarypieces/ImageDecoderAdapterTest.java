package librarypieces;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bumptech.glide.request.target.Target;
import common.ObjectPair;
import image.decode.ImageDecoderAdapter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageDecoderAdapterTest {
    private final ObjectPair parsers = new ObjectPair();

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void decodesBufferAtRequestedSizeAndStreamAtOriginalSize() throws IOException {
        Object scaled = new ImageDecoderAdapter(parsers, 0).decode(ByteBuffer.wrap(png()), 2, 2, new Options()).get();
        assertEquals(2, ((Drawable) scaled).getIntrinsicWidth());
        Object original = new ImageDecoderAdapter(parsers, 1).decode(
                new ByteArrayInputStream(png()), Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, new Options()).get();
        assertEquals(4, ((Drawable) original).getIntrinsicHeight());
    }

    @Test
    public void onlyAnimatedWebpIsAnimated() throws IOException {
        parsers.first = Collections.singletonList(new DefaultImageHeaderParser());
        parsers.second = new LruArrayPool();
        assertFalse(new ImageDecoderAdapter(parsers, 0).isAnimated(ByteBuffer.wrap(png()), new Options()));
        // A VP8X header whose flags have the animation bit.
        byte[] webp = "RIFF\0\0\0\0WEBPVP8X\0\0\0\0\2\0\0\0".getBytes(StandardCharsets.ISO_8859_1);
        assertTrue(new ImageDecoderAdapter(parsers, 1).isAnimated(new ByteArrayInputStream(webp), new Options()));
    }
}
