// Stand-in for AndroidX FragmentController (not served here): hands out the host's platform
// fragment manager.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentController {
    private final Activity host;

    public FragmentController(Activity host) {
        this.host = host;
    }

    public I_2 getSupportFragmentManager() {
        return new I_2(host.getFragmentManager());
    }

    // getSupportFragmentManager under its obfuscated name
    public I_2 a() {
        return getSupportFragmentManager();
    }
}
