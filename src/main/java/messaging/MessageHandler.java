package messaging;

import android.os.Handler;
import android.os.Looper;

/** A handler on the main looper; kind tells which use it was made for. */
public final class MessageHandler extends Handler {
    public final int kind;

    public MessageHandler(int kind) {
        super(Looper.getMainLooper());
        this.kind = kind;
    }
}
