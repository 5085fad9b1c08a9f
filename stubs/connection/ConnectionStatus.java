// Stand-in for the Play services ConnectionResult (not served here).
package connection;

public class ConnectionStatus {
    public final int errorCode;

    public ConnectionStatus(int errorCode) { this.errorCode = errorCode; }

    @Override public String toString() { return "ConnectionStatus{errorCode=" + errorCode + "}"; }
}
