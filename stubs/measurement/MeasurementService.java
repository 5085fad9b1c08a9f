// Stand-in for the GMS IMeasurementService interface (not served here).
package measurement;

import android.os.RemoteException;

public interface MeasurementService {
    void sendCurrentScreen(long screenId, String name, String screenClass, String packageName) throws RemoteException;
}
