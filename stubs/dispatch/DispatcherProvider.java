// Stand-in for Firestore's callback executors (not served here): the main-thread one.
package dispatch;

import tasks.CallbackExecutor;

public final class DispatcherProvider {
    public static final CallbackExecutor mainScheduler = new CallbackExecutor();
}
