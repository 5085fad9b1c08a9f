// Stand-in for AdMob LoadAdError (not served here).
package app.ads;

public final class AdLoadError {
    public final int code;
    public final String message;

    public AdLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
