// Stand-in for a GMS measurement phenotype flag set (not served here); its flags live in measurement.Flags.
package com.google.android.gms.internal.measurement;

public final class R4_2 {
}
