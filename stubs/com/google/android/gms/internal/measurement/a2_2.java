// Stand-in for the GMS measurement TCF preference listener (not served here): an IABTCF_ change reruns the TCF task on the worker.
package com.google.android.gms.internal.measurement;

import android.content.SharedPreferences;

import measurement.EventEngine;
import measurement.MeasurementRuntime;

public class a2_2 implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final EventEngine engine;

    public a2_2(int kind, EventEngine engine) { this.engine = engine; }

    @Override public void onSharedPreferenceChanged(SharedPreferences p, String key) {
        if (key != null && key.startsWith("IABTCF_")) ((MeasurementRuntime) engine.runtime).scheduler.post(engine.tcfTask);
    }
}
