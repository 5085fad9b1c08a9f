// Stand-in for the GMS measurement TCF preference listener (not served here).
package com.google.android.gms.internal.measurement;

import android.content.SharedPreferences;

import measurement.EventEngine;

public class a2_2 implements SharedPreferences.OnSharedPreferenceChangeListener {
    public a2_2(int kind, EventEngine engine) { }

    @Override public void onSharedPreferenceChanged(SharedPreferences p, String key) { }
}
