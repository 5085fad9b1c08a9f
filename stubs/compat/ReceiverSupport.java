// Stand-in for AndroidX ContextCompat (not served here): its lock object.
package compat;

public class ReceiverSupport {
    public static final Object state = new Object();
}
