// Stand-in for UMP ConsentInformation (not served here): ads may be requested once the consent
// status is NOT_REQUIRED or OBTAINED; it starts unknown (0) until a request completes.
package consent;

import helpers.ConsentHelper;

public final class ConsentInformation {
    public final Object lock = new Object();
    public boolean requested;
    public final ConsentHelper helper = new ConsentHelper();

    public boolean canRequestAds() {
        int status = helper.status;
        return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
    }
}
