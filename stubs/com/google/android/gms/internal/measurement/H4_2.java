// Stand-in for a GMS measurement phenotype flag group (not served here); its flags live in measurement.Flags.
package com.google.android.gms.internal.measurement;

public final class H4_2 {
    public static void a() { }
}
