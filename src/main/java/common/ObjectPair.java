package common;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.request.target.Target;

import image.decode.DrawableResource;

import java.io.IOException;

/**
 * A pair of objects. For the drawer toggle, first is the {@link Toolbar} and second the navigation
 * content description it had before the toggle took it over.
 */
public final class ObjectPair {
    public Object first;
    public Object second;

    public Context getActionBarThemedContext() {
        return ((Toolbar) first).getContext();
    }

    /** Resource id 0 restores the original description kept in second. */
    public void setActionBarDescription(int resId) {
        Toolbar toolbar = (Toolbar) first;
        if (resId == 0) {
            toolbar.setNavigationContentDescription((CharSequence) second);
        } else {
            toolbar.setNavigationContentDescription(resId);
        }
    }

    /**
     * Decodes the source at width×height; a dimension of {@link Target#SIZE_ORIGINAL} keeps the
     * image's own size for that dimension.
     */
    public static Resource decode(ImageDecoder.Source source, int width, int height, Options options)
            throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, (decoder, info, src) -> {
            int targetWidth = width == Target.SIZE_ORIGINAL ? info.getSize().getWidth() : width;
            int targetHeight = height == Target.SIZE_ORIGINAL ? info.getSize().getHeight() : height;
            decoder.setTargetSize(targetWidth, targetHeight);
        });
        return new DrawableResource(drawable, 0);
    }
}
