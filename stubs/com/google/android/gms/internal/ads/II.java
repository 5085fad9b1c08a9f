// Stand-in for a GMS measurement long preference (not served here).
package com.google.android.gms.internal.ads;

public class II {
    public long b() { return 0L; }

    public void c(long value) { }
}
