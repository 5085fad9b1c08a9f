// Stand-in for the Play services SignInResponse (not served here).
package signin;

import common.AccountResolution;
import connection.ConnectionStatus;

public class SignInResult {
    public ConnectionStatus status;
    public AccountResolution resolution;
}
