// Stand-in for a GMS measurement phenotype flag supplier (not served here).
package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class O4_2 {
    public static final AtomicReference<R4_2> u = new AtomicReference<>(new R4_2());
}
