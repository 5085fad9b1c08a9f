/*
 * Runs DispatchTask synchronously on the test thread, once for each kind of work its constructors
 * accept. Those kinds are a settled TaskState paired with a listener, a Callable that settles a
 * TaskState, a database listener registration on a Query, and a list of raised event callbacks.
 * Because run() is called directly, results can be checked on the next line. The database case is
 * the exception: its snapshot reaches the listener only after the main looper is idled.
 */
package app.dispatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import callbacks.CallbackHolder;
import com.google.firebase.database.Query;
import com.google.firebase.database.DataSnapshot;
import events.EventRouter;
import events.EventSpec;
import events.ValueListener;
import keys.IndexKey;
import listeners.EventCallback;
import logging.LogWrapper;
import tasks.CompleteListener;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.TaskCallback;
import tasks.TaskState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    @Test
    public void listenersGetTheTaskItsErrorOrItsResult() {
        TaskState ok = new TaskState();
        ok.complete("r");
        TaskState bad = new TaskState();
        IOException error = new IOException();
        bad.fail(error);
        // Slot 0 is for the task, 1 for the error and 2 for the result. The final array must equal
        // exactly those three values in that order.
        Object[] seen = new Object[3];
        // A complete listener receives the TaskState itself, not its result.
        new DispatchTask(ok, new TaskCallback(new Object(), (CompleteListener) t -> seen[0] = t), 18).run();
        // A failure listener on the failed task receives the very IOException passed to fail.
        new DispatchTask(bad, new TaskCallback(new Object(), (FailureListener) e -> seen[1] = e), 19).run();
        new DispatchTask(ok, new TaskCallback(new Object(), (SuccessListener) r -> seen[2] = r), 20).run();
        // A TaskCallback with a null listener must do nothing. If it wrote anything, or threw, the
        // array check below would fail.
        new DispatchTask(ok, new TaskCallback(new Object(), null), 20).run();
        assertArrayEquals(new Object[]{ok, error, "r"}, seen);
    }

    @Test
    public void callableSettlesItsTask() {
        TaskState task = new TaskState();
        // The callable's return value becomes the task's result.
        new DispatchTask(task, (Callable<Object>) () -> "v", 22).run();
        assertEquals("v", task.getResult());
        TaskState failing = new TaskState();
        new DispatchTask(failing, (Callable<Object>) () -> { throw new AssertionError(); }, 22).run();
        // What the callable throws is not stored as the error itself: the test expects it as the
        // cause of the task's error.
        assertTrue(failing.getError().getCause() instanceof AssertionError);
    }

    @Test
    public void databaseRegistrationDeliversItsEvent() {
        // EventRouter reads its data from the JSON file at this path, and the query points at the
        // setInfo/memory node inside it.
        Query query = new Query(new EventRouter("/firebase/database.json"), new IndexKey("setInfo/memory"));
        Object[] got = new Object[1];
        ValueListener listener = new ValueListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                got[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(Exception error) {
                got[0] = error;
            }
        };
        new DispatchTask(new EventSpec(query, listener), query, 24).run();
        // The snapshot is posted to the main looper. Without idling, got[0] would still be null
        // and the cast below would fail.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The snapshot value is a Map, and its minId entry comes back as the long 1, not an int.
        assertEquals(1L, ((Map) got[0]).get("minId"));
    }

    @Test
    public void raisedEventsFireInOrder() {
        List<String> fired = new ArrayList<>();
        List<EventCallback> events = Arrays.asList(() -> fired.add("one"), () -> fired.add("two"));
        LogWrapper log = new LogWrapper("EventRaiser");
        // Turns on debug logging so the run also goes through CallbackHolder's logging path. The
        // events must still fire once each, in list order.
        log.debugEnabled = true;
        new DispatchTask(events, new CallbackHolder(log), 28).run();
        assertEquals(Arrays.asList("one", "two"), fired);
    }
}
