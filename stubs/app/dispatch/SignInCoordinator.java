// Stand-in for the Play services SignInCoordinator (not served here).
package app.dispatch;

import core.ClientConnection;

import java.util.Set;

public class SignInCoordinator {
    public ClientConnection connection;
    public Set scopes;
    public SignInClient signInClient;

    public static class SignInClient {
        public void disconnect() { }
    }
}
