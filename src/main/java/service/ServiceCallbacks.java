package service;

/** Receives the remote service of an {@link api.client.ApiClient}. */
public interface ServiceCallbacks {
}
