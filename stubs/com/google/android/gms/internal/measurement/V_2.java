// Stand-in for the GMS measurement IBundleReceiver (not served here).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface V_2 {
    void i0(Bundle bundle) throws RemoteException;
}
