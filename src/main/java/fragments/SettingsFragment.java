/*
 * Inflates the preference screen from R.xml.preferences. The library stores the values in the
 * default shared preferences, which NotificationHelper reads.
 */
package fragments;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.galnonia.psychologyfacts.R;

/** Daily-fact notifications on/off and per day, and promotions, in the default preferences. */
public class SettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }
}
