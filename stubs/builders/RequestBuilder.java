// Stand-in for AdMob AdRequest.Builder under the name QuotePreviewActivity uses (app.requests.RequestConfig).
package builders;

public class RequestBuilder extends app.requests.RequestConfig {
    public RequestBuilder(int unused) {
        super(unused);
    }
}
