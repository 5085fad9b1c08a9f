// Stand-in for the GMS measurement default-event-params service call (not served here); no service exists here, so it only logs.
package rpc;

import android.os.Bundle;

import measurement.AppInfo;
import measurement.ServiceClient;

public class ServiceCall implements Runnable {
    private final ServiceClient client;
    private final Bundle params;

    public ServiceCall(ServiceClient client, AppInfo appInfo, Bundle params, int kind) {
        this.client = client;
        this.params = params;
    }

    @Override public void run() {
        client.getLogger().verbose.logValue(params, "Default event parameters sent to service");
        client.resetIdleTimer();
    }
}
