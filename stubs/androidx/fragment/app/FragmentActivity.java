// Stand-in for AndroidX FragmentActivity (not served here): a platform Activity whose support
// fragment manager wraps its platform one.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        // Returns a new wrapper on every call in this stub; AndroidX returns the same manager each
        // time.
        return new FragmentManager(getFragmentManager());
    }
}
