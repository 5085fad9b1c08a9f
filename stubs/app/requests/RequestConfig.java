// Stand-in for AdMob AdRequest.Builder (not served here); the int argument the code passes is ignored.
package app.requests;

public class RequestConfig {
    public RequestConfig(int unused) {
    }
}
