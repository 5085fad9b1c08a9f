// Stand-in for the Play services Api.Client (not served here).
package api;

import common.AccountAccessor;

import java.util.Set;

public interface ApiClient {
    void getRemoteService(AccountAccessor accessor, Set scopes);
}
