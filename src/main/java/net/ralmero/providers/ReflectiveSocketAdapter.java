/*
 * Adds nothing to SocketAdapterBase beyond passing it the given class.
 */
package net.ralmero.providers;

public final class ReflectiveSocketAdapter extends SocketAdapterBase {
    public ReflectiveSocketAdapter(Class clazz) {
        super(clazz);
    }
}
