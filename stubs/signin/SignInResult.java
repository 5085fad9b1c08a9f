// Stand-in for the Play services SignInResponse (not served here).
package signin;

import common.AccountResolution;
import connection.ConnectionStatus;

public class SignInResult {
    public final ConnectionStatus status;
    public final AccountResolution resolution;

    public SignInResult(ConnectionStatus status, AccountResolution resolution) {
        this.status = status;
        this.resolution = resolution;
    }
}
