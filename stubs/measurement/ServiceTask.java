// Stand-in for the GMS measurement consent-to-service call (not served here); no service exists here, so it only logs.
package measurement;

public class ServiceTask implements Runnable {
    public final ServiceClient client;
    public final int kind;

    public ServiceTask(ServiceClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override public void run() {
        client.getLogger().verbose.logValue(kind, "Consent sent to service, kind");
        client.resetIdleTimer();
    }
}
