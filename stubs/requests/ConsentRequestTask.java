// Stand-in for UMP's consent-info update request (not served here). There is no consent server, so
// consent is NOT_REQUIRED (as outside a consent region); the update goes to the listener.
package requests;

import android.app.Activity;

import consent.ConsentStatus;
import consentrequest.ConsentRequestParams;
import errors.ConsentErrorHandler;
import helpers.ConsentHelper;

public final class ConsentRequestTask implements Runnable {
    /** OnConsentInfoUpdateSuccessListener. */
    public interface UpdateListener {
        void onConsentInfoUpdated(ConsentStatus status);
    }

    private final ConsentHelper helper;
    private final UpdateListener listener;

    public ConsentRequestTask(ConsentHelper helper, Activity activity, ConsentRequestParams params, UpdateListener listener, ConsentErrorHandler errorHandler) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void run() {
        helper.status = ConsentStatus.NOT_REQUIRED;
        listener.onConsentInfoUpdated(new ConsentStatus());
    }
}
