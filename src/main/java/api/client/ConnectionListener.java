package api.client;

/**
 * Receives connection events.
 */
public interface ConnectionListener {

  /**
   * Called when the connection has been established.
   */
  void onConnected();

  /**
   * Called when the client is temporarily disconnected.
   *
   * @param cause The reason for the disconnection.
   */
  void onConnectionSuspended(int cause);

}
