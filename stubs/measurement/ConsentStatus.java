// Stand-in for the GMS measurement consent status (not served here).
package measurement;

public enum ConsentStatus {
    UNINITIALIZED, DENIED, GRANTED;

    public static ConsentStatus of(Boolean b) { return b == null ? UNINITIALIZED : b ? GRANTED : DENIED; }

    static ConsentStatus of(String s) { return "granted".equals(s) ? GRANTED : "denied".equals(s) ? DENIED : UNINITIALIZED; }
}
