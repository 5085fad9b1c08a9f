// Stand-in for the Realtime Database WebSocket error (not served here): carries the cause.
package errors;

public class WebSocketError extends RuntimeException {
    public WebSocketError(Throwable cause) {
        super(cause);
    }
}
