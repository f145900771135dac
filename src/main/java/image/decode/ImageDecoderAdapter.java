package image.decode;

import android.graphics.ImageDecoder;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.ImageHeaderParserUtils;
import common.ObjectPair;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.ByteBufferUtil;

/**
 * Decodes images through {@link ImageDecoder}, from a {@link ByteBuffer} (kind 0) or from an
 * {@link InputStream} (any other kind).
 */
public final class ImageDecoderAdapter implements ResourceDecoder {
    public final int kind;
    public final ObjectPair decoders;

    /**
     * Kind 0 expects a ByteBuffer source and any other kind an InputStream. A source of the wrong
     * type makes the cast in decode or handles throw ClassCastException.
     */
    public ImageDecoderAdapter(ObjectPair decoder, int type) {
        kind = type;
        decoders = decoder;
    }

    @Override
    public Resource decode(
            Object source, int width, int height, Options options)
            throws IOException {
        switch ( kind )
        {
            case 0:
            ByteBuffer byteBuffer = (ByteBuffer) source;
            android.graphics.ImageDecoder.Source decodeSource = ImageDecoder.createSource(byteBuffer);
            return ObjectPair.decode(decodeSource, width, height, options);
            default:
                InputStream inputStream = (InputStream) source;
                // Reads the whole stream into a ByteBuffer before decoding.
                decodeSource  = ImageDecoder.createSource(ByteBufferUtil.fromStream(inputStream));
                return ObjectPair.decode(decodeSource, width, height, options);
        }
    }

    /**
     * Only animated WebP counts as animated on every API level. Animated AVIF counts only on
     * Android 12 (API S) and later. Every other type, including an unknown one, is treated as
     * static.
     */
    @Override
    public boolean handles(Object source, Options options) throws IOException {
        ImageType imageType;
        switch ( kind )
        {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) source;
                imageType =
                        ImageHeaderParserUtils.getType(
                                (List) decoders.first, byteBuffer);
                break;
            default:
                InputStream inputStream = (InputStream) source;
                imageType = ImageHeaderParserUtils.getType(
                            (List) decoders.first, inputStream, (ArrayPool) decoders.second);
               break;
        }
        return  imageType == ImageType.ANIMATED_WEBP
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && (imageType == ImageType.ANIMATED_AVIF));
    }
}
