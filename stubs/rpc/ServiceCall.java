// Stand-in for the GMS measurement default-event-params service call (not served here).
package rpc;

import android.os.Bundle;

import measurement.AppInfo;
import measurement.ServiceClient;

public class ServiceCall implements Runnable {
    public ServiceCall(ServiceClient client, AppInfo appInfo, Bundle params, int kind) { }

    @Override public void run() { }
}
