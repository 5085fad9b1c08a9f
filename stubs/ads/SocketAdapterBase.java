// Stand-in for AdMob AdRequest under the name QuotePreviewActivity uses (app.ads.AdRequestData).
package ads;

public class SocketAdapterBase extends app.ads.AdRequestData {
    public SocketAdapterBase(builders.RequestBuilder builder) {
        super(builder);
    }
}
