// Stand-in for the Play services ResolveAccountResponse (not served here).
package common;

import android.os.IBinder;

import connection.ConnectionStatus;

public class AccountResolution {
    public final ConnectionStatus status;
    public final IBinder binder;

    public AccountResolution(ConnectionStatus status, IBinder binder) {
        this.status = status;
        this.binder = binder;
    }
}
