// Stand-in for the SDK callback record (not served here): Guava FutureCallback of trigger registration, or RTDB websocket client.
package callbacks;

import measurement.EventEngine;

public class CallbackPair {
    public final Object owner;
    public final Object payload;
    public Throwable failure;

    public CallbackPair(Object owner, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    // A failed trigger registration frees the engine for the next one.
    public void onFailure(Throwable t) {
        failure = t;
        if (owner instanceof EventEngine) {
            EventEngine engine = (EventEngine) owner;
            engine.registeringTrigger = false;
            engine.triggerState = 2;
            engine.getLogger().error.logValue(t, "registerTriggerAsync failed with throwable");
        }
    }
}
