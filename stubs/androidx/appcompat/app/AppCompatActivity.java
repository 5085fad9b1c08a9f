// Stand-in for AndroidX AppCompatActivity (not served here): a platform Activity whose toolbar
// becomes the action bar through Activity.setActionBar; fragments go through the platform manager.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentController;

public class AppCompatActivity extends Activity {
    // FragmentActivity's controller, under both names the code reads.
    public final FragmentController L = new FragmentController(this);
    public final FragmentController fragmentController = L;

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
