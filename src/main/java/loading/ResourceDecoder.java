package loading;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/** Decodes a source of some kind into a {@link Resource}. */
public interface ResourceDecoder {

    Resource decode(Object source, int width, int height, Options options) throws IOException;

    boolean isAnimated(Object source, Options options) throws IOException;
}
