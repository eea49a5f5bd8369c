// Stand-in for Google Mobile Ads' AdError as given to a full-screen ad that could not show.
package ads;

public final class FullScreenAdError extends AdError {
    public static final int ERROR_CODE_AD_REUSED = 1;

    public FullScreenAdError(int code, String message) {
        super(code, message);
    }
}
