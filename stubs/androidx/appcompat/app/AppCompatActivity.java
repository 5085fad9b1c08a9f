// Stand-in for AndroidX AppCompatActivity (not served here): a FragmentActivity whose toolbar
// becomes the action bar through Activity.setActionBar.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        // Each call gives a new wrapper, whereas AppCompat returns one kept ActionBar.
        return bar == null ? null : new ActionBar(bar);
    }
}
