// Stand-in for AdMob's remote interstitial interface (not served here): holds the content callback.
package app.remote;

import android.os.RemoteException;

public final class RemoteAdBinder {
    public ContentCallbackWrapper callback;

    public void setContentCallback(ContentCallbackWrapper callback) throws RemoteException {
        this.callback = callback;
    }
}
