// Stand-in for the SDK callback holder (not served here): measurement event interceptor, or RTDB EventRaiser's logger.
package callbacks;

public class CallbackHolder {
    public final Object target;

    public CallbackHolder(Object target) { this.target = target; }
}
