// Stand-in for the Firebase RTDB WebsocketConnection (not served here): frame assembly into delivered messages.
package socket;

import android.os.SystemClock;

import logging.LogWrapper;

import java.util.ArrayList;
import java.util.List;

public class WebSocketConnection {
    public final LogWrapper logger = new LogWrapper("WebSocket");
    public final List<String> messages = new ArrayList<>();
    public boolean closed;
    public StringBuilder pendingFrames;
    public long lastActivity;
    private int framesLeft;

    public void resetTimeout() { lastActivity = SystemClock.elapsedRealtime(); }

    public void expectFrames(int count) {
        framesLeft = count;
        pendingFrames = new StringBuilder();
    }

    public void appendFrame(String frame) {
        pendingFrames.append(frame);
        if (--framesLeft == 0) {
            messages.add(pendingFrames.toString());
            pendingFrames = null;
        }
    }

    public static void handleClose(WebSocketConnection c) {
        c.closed = true;
        c.pendingFrames = null;
    }
}
