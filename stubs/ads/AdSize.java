// Stand-in for the mobile ads SDK's AdSize: the ads SDK cannot be had here (see README).
package ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
