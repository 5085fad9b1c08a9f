// Stand-in for AndroidX ContextCompat (renamed): its lock object.
package compat;

public class ReceiverSupport {
    public static final Object state = new Object();
}
