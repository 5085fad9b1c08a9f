/*
 * Shows a splash screen with one of five backgrounds picked at random and starts prefetch work in
 * the background. It updates the launch count and stored version in preferences, then runs
 * LaunchTask after four seconds. onDestroy removes the pending task, so leaving early does not
 * trigger the launch.
 */
package com.galnonia.psychologyfacts.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnonia.psychologyfacts.R;

import androidx.appcompat.app.AppCompatActivity;
import app.base.PrefetchRunnable;

import app.config.AdsManager;
import app.config.AppUtils;
import app.config.PrefsManager;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import launch.LaunchTask;

public class SplashScreenActivity extends AppCompatActivity {

    public TextView titleView = null;
    public RelativeLayout backgroundLayout = null;
    public PrefsManager preferences = null;
    public boolean initSucceeded = true;
    public String appVersion;
    public final long splashDelay = 4000L;
    public final Handler launchHandler = new Handler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw behind the status bar, which is made transparent by a colour with
        // zero alpha.
        findViewById(android.R.id.content).setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.parseColor("#00FFFFFF"));
        setContentView(R.layout.activity_splash_screen);
        backgroundLayout = findViewById(R.id.splash_screen_background);
        titleView = findViewById(R.id.splash_title);

        // nextInt(5) yields 0 to 4, so the modulo below keeps the index unchanged and inside the
        // five-entry array.
        int randomNumber = new Random().nextInt(5);

        int[] backgrounds = new int[]{R.drawable.bg_splash_1, R.drawable.bg_splash_2, R.drawable.bg_splash_3, R.drawable.bg_splash_4, R.drawable.bg_splash_5};
        backgroundLayout.setBackgroundResource(backgrounds[randomNumber % 5]);
        titleView.setText(getResources().getString(R.string.app_name));

        preferences = PrefsManager.getInstance(getApplicationContext());
        // Read before the try so the ads prefetch below sees the stored flag.
        AdsManager.adsAllowed = preferences.getBoolean("KEY_CAN_REQUEST_ADS");

        try {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/blenda.otf");
            titleView.setTypeface(typeface);

            Context context = getApplicationContext();
            try {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                // The prefetch runs on a one-off single-thread executor; shutdown lets it finish
                // and then releases the thread.
                executor.execute(new PrefetchRunnable(context, 4));
                executor.shutdown();
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            if(AdsManager.adsAllowed){
                AdsManager.prefetchData(getApplicationContext());
            }

        } catch (Exception e){
            AppUtils.logException(e);
            // Records that setup failed; the launch is still scheduled.
            initSucceeded = false;
        }

        appVersion = preferences.getString("VERSION_NAME", "1.0");

        // Incremented on every splash start; QuotePreviewActivity reads this count to decide on
        // the rating prompt.
        int launchCount = preferences.getInt("KEY_APP_LAUNCH_COUNT", 0) + 1;
        preferences.putInt("KEY_APP_LAUNCH_COUNT", launchCount);

        try{
            if(!appVersion.equals("3.2")) preferences.putString("VERSION_NAME", "3.2");
        }catch (Exception e){
            AppUtils.logException(e);
        }


        getPackageName();

        // Posted on the handler field so onDestroy can cancel it.
        launchHandler.postDelayed(new LaunchTask(16, this), splashDelay);

    }

    @Override
    protected void onDestroy() {
        launchHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
