// Stand-in for the GMS measurement session manager (not served here).
package session;

import measurement.EngineComponent;

public class SessionHelper extends EngineComponent {
}
