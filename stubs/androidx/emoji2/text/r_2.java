// Stand-in for a GMS measurement string preference (not served here).
package androidx.emoji2.text;

import android.content.SharedPreferences;

public class r_2 {
    private final SharedPreferences store;
    private final String key;

    public r_2(SharedPreferences store, String key) {
        this.store = store;
        this.key = key;
    }

    public String l() { return store.getString(key, null); }

    public void m(String value) { store.edit().putString(key, value).apply(); }
}
