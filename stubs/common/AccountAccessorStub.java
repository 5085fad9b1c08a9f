// Stand-in for the Play services IAccountAccessor.Stub (not served here).
package common;

public abstract class AccountAccessorStub {
    public static int version;
}
