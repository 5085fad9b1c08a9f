// Stand-in for the Play services ConnectionResult (not served here).
package connection;

public class ConnectionStatus {
    public int errorCode;

    /**
     * Ignores errorCode, which stays 0.
     */
    public ConnectionStatus(int errorCode) { }
}
