/*
 * Runs as a foreground IntentService that, for each handled intent, resets a notification-opened
 * preference, loads facts through FactsLoader and posts a notification for the first fact via
 * NotificationHelper. onCreate promotes the service to the foreground before any intent is
 * handled. The loader and fact list are fields shared by onHandleIntent, its callback and
 * onDestroy; the callback and onDestroy each release the loader and null the field, checking for
 * null first.
 */
package com.galnonia.psychologyfacts.scheduling;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.data.FactsLoader;
import com.galnonia.psychologyfacts.data.callback.ListCallback;
import com.galnonia.psychologyfacts.activities.MainActivity;
import com.galnonia.psychologyfacts.models.Fact;
import app.config.PrefsManager;
import com.galnonia.psychologyfacts.util.AppLog;

import java.util.ArrayList;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class SchedulingService extends IntentService {

    /**
     * Replaced by the loader's response in the callback and set to null in onDestroy.
     */
    ArrayList facts;
    private FactsLoader loader = null;
    /**
     * First fact of the last non-empty response; it is the fact handed to NotificationHelper.
     */
    Fact currentFact = null;

    public SchedulingService() {
        super("SchedulingService");
    }

    /**
     * On Android O and later, registers channel "1000" with high importance and starts the
     * foreground with an ongoing, service-category notification on that channel; below O it does
     * nothing. The builder's channel id must match the created channel's id.
     */
    private void showForegroundNotification() {
        NotificationChannel mChannel;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mNotificationManager != null) {
            AppLog.log("startMyOwnForeground NotificationChannel++++++");

            mChannel = new NotificationChannel("1000", "CHANNEL_PSYCHOLOGY_FACTS",
                    NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription("This is Psychology Facts Channel");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            // A single zero-length entry, paired with vibration disabled on the channel.
            long[] mVibrationPattern = new long[]{0};
            mChannel.setVibrationPattern(mVibrationPattern);
            mChannel.enableVibration(false);
            mChannel.setShowBadge(true);

            AudioAttributes att = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            mChannel.setSound(soundUri, att);

            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel);
            }

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "1000");

            notificationBuilder.setOngoing(true)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("")
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setVibrate(mVibrationPattern)
                    .setSound(soundUri)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setCategory(Notification.CATEGORY_SERVICE);
            Notification notification = notificationBuilder.build();
            // Uses id 2, while the pre-O path in onCreate uses id 1.
            startForeground(2, notification);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLog.log("SchedulingService onCreate++++");
        // Entering the foreground in onCreate means it happens before onHandleIntent runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showForegroundNotification();
        } else {
            // Below O no channel is needed, so a bare Notification is enough to start the
            // foreground.
            startForeground(1, new Notification());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.log("onDestroy Intent++++");

        if(facts!=null){
            facts=null;
        }
        // Releases the loader only if the callback has not already released it and set the field
        // to null.
        if(loader!=null && !loader.equals(null)){
            loader.release();
            loader = null;
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AppLog.log("SchedulingService onHandleIntent++++");
        PrefsManager prefs = PrefsManager.getInstance(getApplicationContext());
        prefs.init(getApplicationContext());
        // Stores false under IS_NOTIFICATION_OPENED every time an intent is handled, before facts
        // are fetched.
        prefs.putBoolean("IS_NOTIFICATION_OPENED",false);

        // A new loader is created for each intent and replaces the field.
        loader = new FactsLoader(getApplicationContext());
        facts = new ArrayList();
        // Load the facts and show a notification for the first one
        loader.fetchFacts(new ListCallback<ArrayList<Object>>() {
            @Override
            protected void onResponse(ArrayList<Object> response) {
                AppLog.log("onHandleIntent onResponse :"+response.size());
                facts = response;
                // Only a non-empty response posts a notification: with three facts, only
                // facts.get(0) is shown. An empty list shows nothing but still releases the loader
                // below.
                if(response!=null && response.size()>0){
                    currentFact = (Fact)facts.get(0);
                    NotificationHelper.showFactNotification(getApplicationContext(), MainActivity.class,currentFact);
                }

                // Setting the field to null after release makes onDestroy skip its own release.
                if(loader!=null) {
                    loader.release();
                    loader=null;
                }
            }
        });
    }
}
