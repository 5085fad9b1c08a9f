// Stand-in for the GMS measurement consent-to-service call (not served here).
package measurement;

public class ServiceTask implements Runnable {
    public ServiceTask(ServiceClient client, int kind) { }

    @Override public void run() { }
}
