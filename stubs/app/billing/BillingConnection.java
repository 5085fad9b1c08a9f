// Stand-in for Play Billing BillingClient (not served here). There is no store, so nothing can be
// bought: every purchase flow answers 4 (ITEM_UNAVAILABLE) with no purchases. Only a test's own
// call to setTestPurchase makes the next flows return a purchase. Answers arrive on the main thread.
package app.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.acknowledge.AcknowledgeRequest;
import com.android.billingclient.api.Purchase;

import java.util.Collections;
import java.util.List;

public final class BillingConnection {
    /** PurchasesUpdatedListener. */
    public interface PurchasesListener {
        void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
    }

    /** AcknowledgePurchaseResponseListener. */
    public interface AcknowledgeListener {
        void onAcknowledgePurchaseResponse(int responseCode);
    }

    /** BillingClientStateListener. */
    public interface StateListener {
        void onBillingSetupFinished(int responseCode);
    }

    private static Purchase testPurchase;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesListener listener;

    public BillingConnection(Activity activity, PurchasesListener listener) {
        this.listener = listener;
    }

    /** TEST HOOK ONLY, for tests to call: the purchase every later flow returns (null: none). */
    public static void setTestPurchase(Purchase purchase) {
        testPurchase = purchase;
    }

    public void startConnection(StateListener stateListener) {
        // Always reports 0 (OK) without contacting a store; the real client can report a failed
        // setup.
        main.post(() -> stateListener.onBillingSetupFinished(0));
    }

    public void launchBillingFlow(Activity activity, String productId) {
        Purchase purchase = testPurchase;
        main.post(() -> {
            if (purchase == null) {
                listener.onPurchasesUpdated(4, null);
            } else {
                listener.onPurchasesUpdated(0, Collections.singletonList(purchase));
            }
        });
    }

    /** Acknowledges the test purchase with the same token (0 OK); any other token gives 8 (ITEM_NOT_OWNED). */
    public void acknowledgePurchase(AcknowledgeRequest request, AcknowledgeListener ackListener) {
        Purchase purchase = testPurchase;
        boolean owned = purchase != null && request.purchaseToken.equals(purchase.c.optString("token", purchase.c.optString("purchaseToken")));
        main.post(() -> ackListener.onAcknowledgePurchaseResponse(owned ? 0 : 8));
    }
}
