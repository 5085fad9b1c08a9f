// Stand-in for the GMS measurement IBundleReceiver (not served here).
package measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface BundleReceiver {
    void send(Bundle bundle) throws RemoteException;
}
