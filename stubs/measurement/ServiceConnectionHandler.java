// Stand-in for the GMS measurement service connection (not served here).
package measurement;

public class ServiceConnectionHandler {
    public final ServiceClient client;

    public ServiceConnectionHandler(ServiceClient client) { this.client = client; }
}
