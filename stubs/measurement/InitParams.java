// Stand-in for the GMS measurement runtime init parameters (not served here).
package measurement;

import com.google.android.gms.internal.measurement.c0_2;

public class InitParams {
    public long configVersion;
    public c0_2 initArgs;
}
