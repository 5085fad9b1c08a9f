/*
 * Fills the shared text-page layout with the app name as its title and a version line built from
 * the installed package's versionName.
 */
package com.galnonia.psychologyfacts.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galnonia.psychologyfacts.R;

import app.config.AppUtils;

/** The app's name and version. */
public class AboutActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_page);
        // Everything after setContentView is in one try; a failure is logged and leaves the layout
        // as it was inflated.
        try {
            Toolbar toolbar = findViewById(R.id.screen_toolbar);
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());

            ((TextView) findViewById(R.id.screen_title)).setText(R.string.app_name);
            // versionName is read from the package manager at run time. getPackageInfo declares
            // NameNotFoundException, which the catch below covers.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.screen_text)).setText(getString(R.string.about_version, version));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
