/*
 * Hosts SettingsFragment below a toolbar titled with the settings string in white, whose
 * navigation icon acts as the back button.
 */
package com.galnonia.psychologyfacts.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.galnonia.psychologyfacts.R;

import androidx.appcompat.app.AppCompatActivity;

import app.config.AppUtils;

import fragments.SettingsFragment;

public class SettingsActivity extends AppCompatActivity {

    public Toolbar toolbar = null;
    public SettingsActivity selfActivity = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        try {
            selfActivity = this;
            toolbar = findViewById(R.id.settings_toolbar);
            toolbar.setTitle(getResources().getString(R.string.settings));
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        } catch (Exception e) {
            AppUtils.logException(e);
        }


        // Sits outside the try, so the fragment is still attached even if toolbar setup fails;
        // replace keeps a single fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.settings_container, new SettingsFragment()).commit();

    }
}
