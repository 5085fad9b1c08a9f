// Stand-in for AndroidX FragmentManager (obfuscated name): wraps the platform fragment manager.
package androidx.fragment.app;

import android.app.FragmentManager;

public class I_2 {
    public final FragmentManager manager;

    public I_2(FragmentManager manager) {
        this.manager = manager;
    }
}
