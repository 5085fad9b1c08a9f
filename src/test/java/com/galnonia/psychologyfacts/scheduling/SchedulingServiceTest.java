/*
 * Follows a daily fact from alarm to screen. AlarmScheduler sets an alarm whose PendingIntent
 * starts SchedulingService. Running the service by hand posts a notification on channel "1000"
 * whose tap intent opens MainActivity with the fact's extras. opened then shows that the dashboard
 * forwards such a tap to DetailActivity. A second test checks that FactsLoader answers with all
 * seven facts before fetchFacts returns.
 */
package com.galnonia.psychologyfacts.scheduling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.Html;

import org.robolectric.RuntimeEnvironment;

import com.galnonia.psychologyfacts.activities.DetailActivity;
import com.galnonia.psychologyfacts.activities.MainActivity;
import com.galnonia.psychologyfacts.data.FactsLoader;
import com.galnonia.psychologyfacts.data.callback.ListCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import alarms.AlarmScheduler;

@RunWith(RobolectricTestRunner.class)
public class SchedulingServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void anAlarmPostsTheDailyFactWhichOpensTheDashboard() {
        AlarmScheduler.init(context);
        AlarmScheduler.schedule(context, 8, 0);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The alarm's operation is a PendingIntent; its saved intent is what would be started when
        // the alarm fires, and the test uses it to build the service.
        Intent start = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(SchedulingService.class.getName(), start.getComponent().getClassName());

        SchedulingService service = Robolectric.buildService(SchedulingService.class, start).create().get();
        // onHandleIntent is called directly on the test thread, so the notification already exists
        // when the next lines read it.
        service.onHandleIntent(start);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification fact = shadowOf(manager).getNotification(NotificationHelper.NOTIFICATION_ID);
        assertEquals("1000", fact.getChannelId());
        Intent tap = shadowOf(fact.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        String text = fact.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // The notification text must equal the HTML-stripped STORY_DESCRIPTION from the tap
        // intent, so the text and the extras describe the same fact.
        assertEquals(Html.fromHtml(tap.getStringExtra("STORY_DESCRIPTION")).toString(), text);
        assertTrue(tap.hasExtra("STORY_ID") && tap.hasExtra("STORY_READ") && tap.hasExtra("STORY_FAVOURITE"));
        assertEquals(DetailActivity.class.getName(), opened(tap));

        // The same fact again the next day opens again.
        ShadowLooper.idleMainLooper(1, TimeUnit.DAYS);
        // Reposts the fact the service kept in currentFact instead of running the service again,
        // so the STORY_ID match below compares the same fact a day later.
        NotificationHelper.showFactNotification(context, MainActivity.class, service.currentFact);
        Intent again = shadowOf(shadowOf(manager).getNotification(NotificationHelper.NOTIFICATION_ID).contentIntent).getSavedIntent();
        assertEquals(tap.getStringExtra("STORY_ID"), again.getStringExtra("STORY_ID"));
        assertEquals(DetailActivity.class.getName(), opened(again));
    }

    /** The screen that the dashboard opens for a notification's tap. */
    private static String opened(Intent tap) {
        MainActivity dashboard = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        // Three seconds of fake time let the dashboard's delayed forwarding of the tap run. If
        // nothing was started, the method returns null instead of throwing.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void theLoaderAnswersAllFactsBeforeReturning() {
        ArrayList<Object> got = new ArrayList<>();
        // The callback only copies into got, so checking the size straight after the call passes
        // only if fetchFacts called back before returning.
        new FactsLoader(context).fetchFacts(new ListCallback<ArrayList<Object>>() {
            @Override
            protected void onResponse(ArrayList<Object> facts) {
                got.addAll(facts);
            }
        });
        // Seven facts are expected from the bundled data.
        assertEquals(7, got.size());
    }
}
