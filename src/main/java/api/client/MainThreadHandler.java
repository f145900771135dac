/*
 * Wraps a MessageHandler, and offers one shared instance, mainInstance, that is built when the
 * class loads and is tied to the main looper.
 */
package api.client;

import android.os.Looper;

import messaging.MessageHandler;

public final class MainThreadHandler {

  public static final MainThreadHandler mainInstance = new MainThreadHandler(new MessageHandler(4),Looper.getMainLooper());
  
  public final MessageHandler handler;
  
  // The looper is accepted but not kept.
  public MainThreadHandler(MessageHandler handler,Looper looper) {
    this.handler = handler;
  }
}
