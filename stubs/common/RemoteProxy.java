// Stand-in for the Play services IAccountAccessor binder proxy (not served here).
package common;

import android.os.IBinder;

public class RemoteProxy implements AccountAccessor {
    private final IBinder binder;
    public final String descriptor;

    public RemoteProxy(IBinder binder, String descriptor, int kind) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override public IBinder asBinder() { return binder; }
}
