/*
 * Builds and posts one notification for a given Fact, unless the notifications preference has been
 * turned off. The tap intent carries the fact's description, id, read and favourite flags as
 * STORY_* extras, plus a NOT_ID taken from the current time in seconds. Every post uses the same
 * notification id, so a new fact replaces the one still showing.
 */
package com.galnonia.psychologyfacts.scheduling;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;

import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.models.Fact;

import androidx.preference.PreferenceManager;

/**
 * The daily fact notification (channel "1000"), posted only while notifications are on in Settings;
 * a tap opens activityClass with the fact's extras.
 */
public final class NotificationHelper {
    static final int NOTIFICATION_ID = 1000;

    public static void showFactNotification(Context context, Class<?> activityClass, Fact fact) {
        // A missing preference counts as on, because the default passed here is true.
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.app_notifications_key), true)) {
            return;
        }
        Intent intent = new Intent(context, activityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("STORY_DESCRIPTION", fact.getDescription());
        intent.putExtra("STORY_ID", String.valueOf(fact.getId()));
        intent.putExtra("STORY_POS", 0);
        intent.putExtra("STORY_READ", fact.getRead());
        intent.putExtra("STORY_FAVOURITE", fact.getFavourite());
        // Each notification its own id: the dashboard opens an id only once.
        intent.putExtra("NOT_ID", (int) (System.currentTimeMillis() / 1000));
        // The fact id is the request code, so facts with different ids keep separate pending
        // intents. FLAG_UPDATE_CURRENT refreshes the extras when the same id comes again.
        PendingIntent tap = PendingIntent.getActivity(context, fact.getId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        CharSequence text = Html.fromHtml(fact.getDescription());
        // Notification channels exist from Android O on; older versions use the builder without a
        // channel.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, "1000") : new Notification.Builder(context);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setStyle(new Notification.BigTextStyle().bigText(text))
                .setContentIntent(tap)
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
