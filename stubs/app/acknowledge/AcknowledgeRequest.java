// Stand-in for Play Billing AcknowledgePurchaseParams (not served here).
package app.acknowledge;

public final class AcknowledgeRequest {
    public String purchaseToken;
}
