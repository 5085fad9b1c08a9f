// Stand-in for the GMS measurement service connection (not served here).
package measurement;

public class ServiceConnectionHandler {
    public ServiceClient client;
}
