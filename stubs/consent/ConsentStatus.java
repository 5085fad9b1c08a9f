// Stand-in for UMP ConsentInformation.ConsentStatus (not served here).
package consent;

public final class ConsentStatus {
    public static final int NOT_REQUIRED = 1;
    public static final int OBTAINED = 3;
}
