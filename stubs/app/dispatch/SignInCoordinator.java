// Stand-in for the Play services SignInCoordinator (not served here): the API connection, scopes and sign-in client.
package app.dispatch;

import core.ClientConnection;

import java.util.Set;

public class SignInCoordinator {
    public final ClientConnection connection;
    public Set scopes;
    public final SignInClient signInClient = new SignInClient();

    public SignInCoordinator(ClientConnection connection, Set scopes) {
        this.connection = connection;
        this.scopes = scopes;
    }

    public static class SignInClient {
        public boolean connected = true;

        public void disconnect() { connected = false; }
    }
}
