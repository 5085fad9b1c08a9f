// Stand-in for the GMS measurement InitializationParams (not served here): data-collection defaults and origin.
package measurement;

import android.os.Bundle;

public class InitArgs {
    public Bundle dataCollectionDefaults;
    public String origin;
}
