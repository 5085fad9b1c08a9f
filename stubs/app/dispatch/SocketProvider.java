// Stand-in for the unknown SDK object DispatchTask kind 1 only null-checks (not served here).
package app.dispatch;

public class SocketProvider {
}
