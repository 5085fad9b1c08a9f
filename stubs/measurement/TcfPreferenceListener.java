// Stand-in for the GMS measurement TCF preference listener (not served here).
package measurement;

import android.content.SharedPreferences;

public class TcfPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public TcfPreferenceListener(int kind, EventEngine engine) { }

    @Override public void onSharedPreferenceChanged(SharedPreferences p, String key) { }
}
