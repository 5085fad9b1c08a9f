// Stand-in for the GMS measurement flag registry (not served here).
package measurement;

public final class Flags {
    public static final Flag TRIGGER_URIS = new Flag(true), CONSENT_STATUS_DEFAULTS = new Flag(true),
            CONSENT_UPDATE = new Flag(true), TCF_SUPPORT = new Flag(true), SESSION_ID_API = new Flag(true),
            DMA_CONSENT_SYNC = new Flag(true), TRIGGER_TIMESTAMPS = new Flag(true);
}
