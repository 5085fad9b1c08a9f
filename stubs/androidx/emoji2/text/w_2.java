// Stand-in for FirebaseRemoteConfigSettings (not served here; the code names it w_2): a fetch timeout and a minimum fetch interval, in seconds.
package androidx.emoji2.text;

public final class w_2 {
    public long a = 60L;
    public long b = 43200L;
}
