/*
 * Offers ConscryptSocketProvider for sockets that Conscrypt recognises as its own, provided
 * platform.ConscryptSupport reports availability. createProvider ignores the socket and returns a
 * new provider on each call.
 */
package net.ralmero.providers;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptProviderFactory implements SocketProviderFactory {
    @Override
    public boolean isSupported(SSLSocket socket) {
        boolean enabled = platform.ProviderFlags.enabled;
        return platform.ConscryptSupport.isAvailable() && Conscrypt.isConscrypt(socket);
    }

    @Override
    public SocketProvider createProvider(SSLSocket socket) {
        return new ConscryptSocketProvider();
    }
}
