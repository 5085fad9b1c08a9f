// Stand-in for AdMob LoadAdError (not served here): nothing reads its code or message, so neither
// is kept.
package app.ads;

public final class AdLoadError {
    public AdLoadError(int code, String message) {
    }
}
