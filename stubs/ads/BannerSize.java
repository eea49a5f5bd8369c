// Stand-in for Google Mobile Ads' AdSize: an anchored adaptive banner size, height = clamp(width * 0.15, 50, 90) dp.
package ads;

import android.content.Context;

public final class BannerSize {
    private final int width;
    private final int height;

    private BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static BannerSize forWidth(Context context, int widthDp) {
        int height = (int) Math.max(50, Math.min(90, widthDp * 0.15));
        return new BannerSize(widthDp, height);
    }

    /** Width in dp. */
    public int getWidth() {
        return width;
    }

    /** Height in dp. */
    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
