// Stand-in for the Play services ResolveAccountResponse (not served here).
package common;

import android.os.IBinder;

import connection.ConnectionStatus;

public class AccountResolution {
    public ConnectionStatus status;
    public IBinder binder;
}
