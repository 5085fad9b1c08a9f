/*
 * Bridges billing setup to the purchase: only a successful setup opens the purchase screen, and
 * any other result closes the progress dialog.
 */
package app.listeners;

import app.billing.BillingConnection;
import app.config.AdsManager;

/**
 * Billing setup of the remove-ads flow (kind 2): once connected, starts the purchase on the
 * activity AdsManager.init stored; a failed setup closes the progress dialog.
 */
public final class SetupListener implements BillingConnection.StateListener {
    public SetupListener(int kind) {
    }

    @Override
    public void onBillingSetupFinished(int responseCode) {
        // 0 is the billing OK code; AdsManager.currentActivity must already hold the activity when
        // this fires.
        if (responseCode == 0) {
            AdsManager.billingManager.launchBillingFlow(AdsManager.currentActivity, "remove_ads");
        } else {
            AdsManager.dismissProgress();
        }
    }
}
