// Stand-in for UMP ConsentRequestParameters (not served here); the stand-in reads none of them.
package consentrequest;

public final class ConsentRequestParams {
    public boolean debugMode;
    public String testDeviceId;
    public Object consentStatus;
}
