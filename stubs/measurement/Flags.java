// Stand-in for the GMS measurement flag registry (not served here).
package measurement;

public final class Flags {
    public static Flag TRIGGER_URIS, CONSENT_STATUS_DEFAULTS, CONSENT_UPDATE, TCF_SUPPORT, SESSION_ID_API,
            DMA_CONSENT_SYNC, TRIGGER_TIMESTAMPS;
}
