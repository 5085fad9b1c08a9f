// Stand-in for the Play services IAccountAccessor binder proxy (not served here).
package common;

import android.os.IBinder;

public class RemoteProxy implements AccountAccessor {
    public RemoteProxy(IBinder binder, String descriptor, int kind) { }

    /**
     * Returns null, not the wrapped binder.
     */
    @Override public IBinder asBinder() { return null; }
}
