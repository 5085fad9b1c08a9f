// Stand-in for Cloud Firestore snapshot listen options (not served here); this stand-in reads no option.
package options;

public final class FetchOptions {
    public boolean fromCache, serverTimestamps, listenOnly;
    public int source;
}
