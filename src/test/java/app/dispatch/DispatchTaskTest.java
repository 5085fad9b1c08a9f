package app.dispatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Looper;
import android.util.SparseArray;

import appset.AppSetIdClient;
import appset.AppSetIdException;
import callbacks.CallbackHolder;
import callbacks.CallbackPair;
import com.bumptech.glide.m_2;
import common.AccountAccessor;
import common.AccountResolution;
import connection.ConnectionStatus;
import core.ClientConnection;
import documents.ViewModelHolder;
import errors.WebSocketError;
import events.EventRouter;
import events.EventSpec;
import events.ValueListener;
import info.AppSetIdInfo;
import keys.IndexKey;
import listeners.EventCallback;
import logging.LogWrapper;
import measurement.AppIdentity;
import measurement.DelayedTask;
import measurement.InitParams;
import measurement.MeasurementRuntime;
import measurement.MetadataSource;
import measurement.Scheduler;
import measurement.TriggerUri;
import measurement.UploadController;
import retry.RetryHelper;
import signin.SignInResult;
import socket.WebSocketConnection;
import tasks.CompleteListener;
import tasks.ContinuationFn;
import tasks.ContinuationTask;
import tasks.FailureListener;
import tasks.SuccessContinuationFn;
import tasks.SuccessListener;
import tasks.TaskCallback;
import tasks.TaskExecutionException;
import tasks.TaskSource;
import tasks.TaskState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void onWorker(Scheduler scheduler, Runnable r) throws Exception {
        FutureTask<Void> done = new FutureTask<>(r, null);
        scheduler.post(done);
        done.get(10, TimeUnit.SECONDS);
    }

    // Kinds 16-22: Tasks continuations and listener dispatch.

    @Test
    public void continueWithCompletesFailsOrCancelsTheNextTask() {
        TaskState done = new TaskState();
        done.complete(2);
        TaskState next = new TaskState();
        new DispatchTask(done, new TaskCallback((ContinuationFn) t -> (Integer) t.getResult() * 10, next), 16).run();
        assertEquals(20, next.getResult());

        IOException cause = new IOException("x");
        TaskState failed = new TaskState();
        new DispatchTask(done, new TaskCallback((ContinuationFn) t -> { throw new TaskExecutionException(cause); }, failed), 16).run();
        assertSame(cause, failed.getError());

        TaskState canceled = new TaskState();
        canceled.cancel();
        TaskState afterCancel = new TaskState();
        new DispatchTask(canceled, new TaskCallback((ContinuationFn) t -> 1, afterCancel), 16).run();
        assertTrue(afterCancel.isCanceled());
    }

    @Test
    public void continuationTasksFollowTheReturnedTask() {
        TaskState done = new TaskState();
        done.complete("a");
        TaskState inner = new TaskState();
        ContinuationTask chain = new ContinuationTask();
        chain.continuation = (ContinuationFn) t -> inner;
        chain.result = new TaskState();
        new DispatchTask(done, chain, 17).run();
        inner.complete("b");
        assertEquals("b", chain.result.getResult());

        ContinuationTask nullChain = new ContinuationTask();
        nullChain.continuation = (ContinuationFn) t -> null;
        nullChain.result = new TaskState();
        new DispatchTask(done, nullChain, 17).run();
        assertTrue(nullChain.result.getError() instanceof NullPointerException);

        ContinuationTask canceledChain = new ContinuationTask();
        canceledChain.continuation = (SuccessContinuationFn) r -> { throw new CancellationException(); };
        canceledChain.result = new TaskState();
        new DispatchTask(done, canceledChain, 21).run();
        assertTrue(canceledChain.result.isCanceled());
    }

    @Test
    public void listenersGetTheTaskItsErrorOrItsResult() {
        TaskState ok = new TaskState();
        ok.complete("r");
        TaskState bad = new TaskState();
        IOException error = new IOException();
        bad.fail(error);
        Object[] seen = new Object[3];
        new DispatchTask(ok, new TaskCallback(new Object(), (CompleteListener) t -> seen[0] = t), 18).run();
        new DispatchTask(bad, new TaskCallback(new Object(), (FailureListener) e -> seen[1] = e), 19).run();
        new DispatchTask(ok, new TaskCallback(new Object(), (SuccessListener) r -> seen[2] = r), 20).run();
        new DispatchTask(ok, new TaskCallback(new Object(), null), 20).run();
        assertArrayEquals(new Object[]{ok, error, "r"}, seen);
    }

    @Test
    public void callableSettlesItsTask() {
        TaskState task = new TaskState();
        new DispatchTask(task, (Callable<Object>) () -> "v", 22).run();
        assertEquals("v", task.getResult());
        TaskState failing = new TaskState();
        new DispatchTask(failing, (Callable<Object>) () -> { throw new AssertionError(); }, 22).run();
        assertTrue(failing.getError().getCause() instanceof AssertionError);
    }

    // Kind 2: app set id.

    @Test
    public void appSetIdIsStoredReusedAndRenewedAfterExpiry() {
        TaskSource first = new TaskSource();
        new DispatchTask(new AppSetIdClient(context), first, 2).run();
        AppSetIdInfo info = (AppSetIdInfo) first.task.getResult();
        SharedPreferences prefs = AppSetIdClient.getPreferences(context);
        assertEquals(info.id, prefs.getString("app_set_id", null));
        assertEquals(1, info.scope);
        assertTrue(prefs.getLong("app_set_id_creation_time", 0) > 0);

        TaskSource again = new TaskSource();
        new DispatchTask(new AppSetIdClient(context), again, 2).run();
        assertEquals(info.id, ((AppSetIdInfo) again.task.getResult()).id);

        prefs.edit().putLong("app_set_id_last_used_time", System.currentTimeMillis() - 391L * 86400000L).commit();
        TaskSource expired = new TaskSource();
        new DispatchTask(new AppSetIdClient(context), expired, 2).run();
        assertNotEquals(info.id, ((AppSetIdInfo) expired.task.getResult()).id);
    }

    @Test
    public void failedAppSetIdWriteReachesTheCompleter() {
        // Preferences and editor in one: reads give the default; commit() fails.
        Object store = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{SharedPreferences.class, SharedPreferences.Editor.class},
                (p, m, a) -> m.getName().equals("commit") ? Boolean.FALSE : m.getReturnType().isInstance(p) ? p : a[a.length - 1]);
        Context failing = new ContextWrapper(context) {
            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                return (SharedPreferences) store;
            }
        };
        TaskSource source = new TaskSource();
        new DispatchTask(new AppSetIdClient(failing), source, 2).run();
        assertTrue(source.task.getError() instanceof AppSetIdException);
    }

    // Kind 0: sign-in result.

    @Test
    public void signInSuccessStoresAccessorAndScopesAndDisconnects() {
        ClientConnection connection = new ClientConnection();
        connection.connected = true;
        Object[] remote = new Object[2];
        connection.client = (api.ApiClient) (accessor, scopes) -> { remote[0] = accessor; remote[1] = scopes; };
        Set<String> scopes = Collections.singleton("profile");
        SignInCoordinator coordinator = new SignInCoordinator(connection, scopes);
        AccountResolution resolution = new AccountResolution(new ConnectionStatus(0), new Binder());
        new DispatchTask(new SignInResult(new ConnectionStatus(0), resolution), coordinator, 0).run();
        assertTrue(connection.accountAccessor instanceof AccountAccessor);
        assertSame(scopes, connection.scopes);
        assertArrayEquals(new Object[]{connection.accountAccessor, scopes}, remote);
        assertFalse(coordinator.signInClient.connected);
    }

    @Test
    public void signInFailureReportsTheFailingStatusAndDisconnects() {
        ClientConnection connection = new ClientConnection();
        SignInCoordinator coordinator = new SignInCoordinator(connection, null);
        ConnectionStatus denied = new ConnectionStatus(16);
        new DispatchTask(new SignInResult(denied, null), coordinator, 0).run();
        assertSame(denied, connection.failure);
        assertFalse(coordinator.signInClient.connected);

        SignInCoordinator noBinder = new SignInCoordinator(new ClientConnection(), null);
        new DispatchTask(new SignInResult(new ConnectionStatus(0), new AccountResolution(new ConnectionStatus(0), null)), noBinder, 0).run();
        assertEquals(4, noBinder.connection.failure.errorCode);
    }

    // Kinds 3-15 and 23: measurement.

    @Test
    public void measurementInitializationRunsToItsEndOnTheWorker() throws Exception {
        MeasurementRuntime runtime = new MeasurementRuntime(context);
        DispatchTask init = new DispatchTask(new InitParams(), runtime, 4);
        assertThrows(IllegalStateException.class, init::run);
        onWorker(runtime.scheduler, init);
        assertTrue(runtime.initialized);
        assertTrue(runtime.prefs.initializedFlag.get());
        assertEquals(runtime.expectedComponents, runtime.initializedComponents.get());
        assertEquals(runtime.startTime, runtime.prefs.firstOpenTime.b());
    }

    @Test
    public void instanceIdResetsTheIdentityOnlyWhenItChanges() {
        MeasurementRuntime runtime = new MeasurementRuntime(context);
        AppIdentity identity = runtime.appIdentity = new AppIdentity(runtime);
        identity.lastUpdated = 5L;
        new DispatchTask(runtime.eventEngine, "a", 8).run();
        new DispatchTask(runtime.eventEngine, "a", 8).run();
        assertEquals(5L, identity.lastUpdated);
        new DispatchTask(runtime.eventEngine, "b", 8).run();
        assertEquals(0L, identity.lastUpdated);
        assertEquals("b", identity.instanceId);
    }

    @Test
    public void delayedTaskMovesOffTheMainThreadAndFiresOnce() throws Exception {
        MeasurementRuntime runtime = new MeasurementRuntime(context);
        int[] fired = {0};
        DelayedTask delayed = new DelayedTask() {
            @Override
            public void fire() {
                fired[0]++;
            }
        };
        delayed.scheduledAt = 1L;
        DispatchTask task = new DispatchTask(runtime, delayed, 3);
        task.run();
        onWorker(runtime.scheduler, () -> { });
        onWorker(runtime.scheduler, task);
        assertEquals(1, fired[0]);
        assertEquals(0L, delayed.scheduledAt);
    }

    @Test
    public void newerTriggersRegisterAndRecordTheirTimestamps() throws Exception {
        MeasurementRuntime runtime = new MeasurementRuntime(context);
        SparseArray<Long> seen = new SparseArray<>();
        seen.put(1, 10L);
        runtime.prefs.setTriggerTimestamps(seen);
        List<TriggerUri> triggers = Arrays.asList(new TriggerUri("u1", 5L, 1), new TriggerUri("u2", 20L, 1), new TriggerUri("u3", 7L, 2));
        onWorker(runtime.scheduler, new DispatchTask(runtime.eventEngine, triggers, 7));
        SparseArray<Long> stored = runtime.prefs.getTriggerTimestamps();
        assertEquals(Long.valueOf(20L), stored.get(1));
        assertEquals(Long.valueOf(7L), stored.get(2));
        assertFalse(runtime.eventEngine.registeringTrigger);
        assertTrue(runtime.eventEngine.getPendingTriggers().isEmpty());
    }

    @Test
    public void uploadControllerBuildsItsPartsThenRunsQueuedWork() throws Exception {
        UploadController controller = new UploadController(context);
        controller.metadataSource = new MetadataSource();
        boolean[] ran = {false};
        assertThrows(IllegalStateException.class, new DispatchTask(controller, () -> ran[0] = true)::run);
        onWorker(controller.scheduler, new DispatchTask(null, controller, 15));
        assertTrue(controller.initialized && controller.uploading);
        assertEquals(controller.expectedComponents, controller.initializedComponents);
        assertTrue(controller.uploadStore.firstOpenTime.b() > 0);
        onWorker(controller.scheduler, new DispatchTask(controller, () -> ran[0] = true));
        assertTrue(ran[0]);
        assertNull(controller.pendingTasks);
    }

    // Kinds 24-28: database events and transport.

    @Test
    public void databaseRegistrationDeliversItsEvent() {
        m_2 query = new m_2(new EventRouter("/firebase/database.json"), new IndexKey("setInfo/memory"));
        Object[] got = new Object[1];
        ValueListener listener = new ValueListener() {
            @Override
            public void onDataChange(ViewModelHolder snapshot) {
                got[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(Exception error) {
                got[0] = error;
            }
        };
        new DispatchTask(new EventSpec(query, listener), query, 24).run();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1L, ((Map) got[0]).get("minId"));
    }

    @Test
    public void websocketMessagesAssembleByFrameCountAndErrorsClose() {
        WebSocketConnection connection = new WebSocketConnection();
        CallbackPair client = new CallbackPair(connection, null);
        for (String message : new String[]{"2", "ab", "12", "0", "hello"}) new DispatchTask(message, client, 25).run();
        assertEquals(Arrays.asList("ab12", "hello"), connection.messages);
        new DispatchTask(new WebSocketError(new EOFException()), client, 26).run();
        assertTrue(connection.closed);
        new DispatchTask("late", client, 25).run();
        assertEquals(2, connection.messages.size());
    }

    @Test
    public void retryClearsItsSlotBeforeRunning() {
        RetryHelper helper = new RetryHelper();
        helper.scheduledTask = Executors.newSingleThreadScheduledExecutor().schedule(() -> { }, 1, TimeUnit.HOURS);
        Object[] during = {"unset"};
        new DispatchTask((Runnable) () -> during[0] = helper.scheduledTask, helper, 27).run();
        assertNull(during[0]);
    }

    @Test
    public void raisedEventsFireInOrder() {
        List<String> fired = new ArrayList<>();
        List<EventCallback> events = Arrays.asList(() -> fired.add("one"), () -> fired.add("two"));
        LogWrapper log = new LogWrapper("EventRaiser");
        log.debugEnabled = true;
        new DispatchTask(events, new CallbackHolder(log), 28).run();
        assertEquals(Arrays.asList("one", "two"), fired);
    }
}
