// Stand-in for a GMS measurement phenotype flag group (not served here); its flags live in measurement.Flags.
package com.google.android.gms.internal.measurement;

public final class G3_2 {
    public static void a() { }
}
