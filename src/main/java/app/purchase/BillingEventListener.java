/*
 * Routes billing callbacks: successful purchase updates go one by one to
 * AdsManager.handlePurchase, while errors and acknowledge results go to progressCallback with the
 * raw code.
 */
package app.purchase;

import app.billing.BillingConnection;
import app.config.AdsManager;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Billing answers for the remove-ads flow: kind 1 is the purchases listener, kind 2 the
 * acknowledge listener. Codes go to AdsManager.progressCallback as billing response codes.
 */
public final class BillingEventListener implements BillingConnection.PurchasesListener, BillingConnection.AcknowledgeListener {
    public BillingEventListener(int kind) {
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // A non-zero code or a null list reports failure; code 0 with an empty list reports
        // nothing at all.
        if (responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                AdsManager.handlePurchase(purchase);
            }
        } else {
            AdsManager.progressCallback.handleRemoveAdsResult(responseCode, false);
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(int responseCode) {
        // The success flag is true only for code 0, and the code is passed along either way.
        AdsManager.progressCallback.handleRemoveAdsResult(responseCode, responseCode == 0);
    }
}
