// Stand-in for AdMob AdRequest (not served here): carries nothing, the stand-in needs no targeting.
package app.ads;

import app.requests.RequestConfig;

public class AdRequestData {
    public AdRequestData(RequestConfig config) {
    }
}
