/*
 * Moves from the splash screen to MainActivity with KEY_SPLASH_SCREEN_LOADED set to true. It then
 * finishes the splash, so the back button does not return to it.
 */
package launch;

import android.content.Intent;

import com.galnonia.psychologyfacts.activities.MainActivity;
import com.galnonia.psychologyfacts.activities.SplashScreenActivity;

/** Kind 16: leaves the splash for MainActivity, telling it the start-up work already ran. */
public final class LaunchTask implements Runnable {
    public final int kind;
    public final SplashScreenActivity activity;

    public LaunchTask(int kind, SplashScreenActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("KEY_SPLASH_SCREEN_LOADED", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
