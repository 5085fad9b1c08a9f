// Stand-in for the Firebase RTDB Event (not served here).
package listeners;

public interface EventCallback {
    void fire();
}
