// Stand-in for Guava Futures.getDone (not served here).
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class DJ {
    public static Object y(Future future) throws ExecutionException { return null; }
}
