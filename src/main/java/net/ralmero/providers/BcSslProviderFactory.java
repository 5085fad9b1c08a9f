/*
 * Offers a new BcSocketProvider for BouncyCastle BCSSLSocket sockets, and only while
 * platform.PlatformSupport reports itself available.
 */
package net.ralmero.providers;

import javax.net.ssl.SSLSocket;

import org.bouncycastle.jsse.BCSSLSocket;

public final class BcSslProviderFactory implements SocketProviderFactory {
    @Override
    public boolean isSupported(SSLSocket socket) {
        return platform.PlatformSupport.instance.isAvailable() && (socket instanceof BCSSLSocket);
    }

    @Override
    public SocketProvider createProvider(SSLSocket socket) {
        return new BcSocketProvider();
    }
}
