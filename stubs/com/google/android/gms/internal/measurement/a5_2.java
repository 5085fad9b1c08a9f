// Stand-in for a GMS measurement phenotype flag supplier (not served here).
package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class a5_2 {
    public static final AtomicReference<d5_2> u = new AtomicReference<>(new d5_2());
}
