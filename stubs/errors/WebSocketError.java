// Stand-in for the Realtime Database WebSocket error (not served here).
package errors;

public class WebSocketError extends RuntimeException {
}
