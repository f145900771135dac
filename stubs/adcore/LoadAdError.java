// Stand-in for the mobile ads SDK's LoadAdError: the ads SDK cannot be had here (see README).
package adcore;

public final class LoadAdError {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public final int code;
    public final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
