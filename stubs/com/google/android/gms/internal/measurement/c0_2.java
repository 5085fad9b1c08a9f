// Stand-in for the GMS measurement InitializationParams (not served here): data-collection defaults and origin.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class c0_2 {
    public Bundle z;
    public String x;
}
