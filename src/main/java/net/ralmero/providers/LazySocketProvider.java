/*
 * Wraps a SocketProviderFactory and builds the real provider only when a socket arrives that the
 * factory accepts. That one delegate is then kept for all later calls. Protocol selection and
 * configuration are forwarded to it; while no delegate exists, selection returns null and
 * configuration does nothing.
 */
package net.ralmero.providers;

import java.util.List;

import javax.net.ssl.SSLSocket;

public final class LazySocketProvider implements SocketProvider {
    public final SocketProviderFactory factory;
    public SocketProvider delegate;

    public LazySocketProvider(SocketProviderFactory factory) {
        this.factory = factory;
    }

    @Override
    public boolean isSupported(SSLSocket socket) {
        return this.factory.isSupported(socket);
    }

    @Override
    public String getSelectedProtocol(SSLSocket socket) {
        SocketProvider provider = this.resolveDelegate(socket);
        return provider == null ? null : provider.getSelectedProtocol(socket);
    }

    @Override
    public boolean handshakeSupported() {
        // Answers true without consulting the factory or any delegate.
        return true;
    }

    @Override
    public void configureProtocols(SSLSocket socket, String host, List protocols) {
        SocketProvider provider = this.resolveDelegate(socket);
        if (provider != null) {
            provider.configureProtocols(socket, host, protocols);
        }
    }

    // creates the delegate on first use once the factory supports the socket
    public synchronized SocketProvider resolveDelegate(SSLSocket socket) {
        // Synchronized so that concurrent first calls create a single delegate. Once set, the
        // delegate is returned even for sockets the factory would reject.
        if (this.delegate == null && this.factory.isSupported(socket)) {
            this.delegate = this.factory.createProvider(socket);
        }
        return this.delegate;
    }
}
