// Stand-in for the GMS measurement session manager (not served here).
package session;

import measurement.EngineComponent;
import measurement.MeasurementRuntime;

public class SessionHelper extends EngineComponent {
    public SessionHelper(MeasurementRuntime runtime) { super(runtime); }
}
