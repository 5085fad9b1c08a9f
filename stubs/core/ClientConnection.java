// Stand-in for the Play services GoogleApiManager per-API connection (not served here).
package core;

import common.AccountAccessor;
import connection.ConnectionStatus;

import java.util.Set;

public class ClientConnection {
    public AccountAccessor accountAccessor;
    public Set scopes;
    public boolean connected;
    public Object client;

    public void handleFailure(ConnectionStatus status) { }
}
