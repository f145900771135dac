package api.client;

import com.google.android.gms.common.api.Status;

/**
 * An exception that carries a {@link Status}; its message is the status code followed by the
 * status message.
 */
public class ApiException extends Exception {
    public final Status status;

    public ApiException(Status status) {
        // A null status message leaves only the code and separator, e.g. "7: ".
        super(status.getStatusCode() + ": " + (status.getStatusMessage() == null ? "" : status.getStatusMessage()));

        this.status = status;
    }

}
