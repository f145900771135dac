// Stand-in for the consent SDK's FormError: the consent SDK cannot be had here (see README).
package consent;

public final class StatusInfo {
    public final int code;
    public final String message;

    public StatusInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
