// Stand-in for the GMS AppMeasurementDynamiteService (not served here): its runtime.
package com.google.android.gms.measurement.internal;

import measurement.MeasurementRuntime;

public class AppMeasurementDynamiteService {
    public MeasurementRuntime t;
}
