// Stand-in for the Firebase RTDB WebsocketConnection (not served here).
package socket;

import logging.LogWrapper;

public class WebSocketConnection {
    public LogWrapper logger;
    public boolean closed;
    public StringBuilder pendingFrames;

    public void resetTimeout() { }

    public void expectFrames(int count) { }

    public void appendFrame(String frame) { }

    public static void handleClose(WebSocketConnection c) { }
}
