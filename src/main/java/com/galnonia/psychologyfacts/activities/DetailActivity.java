/*
 * Shows one fact from intent extras: the STORY_DESCRIPTION text rendered as HTML, plus favourite
 * and read markers. It also logs a DETAIL_VIEW analytics event tagged with the FROM extra.
 */
package com.galnonia.psychologyfacts.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galnonia.psychologyfacts.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.config.AppUtils;

/** One fact opened from a notification or a list, with its favourite and read marks. */
public class DetailActivity extends AppCompatActivity {
    /**
     * The simple class name serves as the analytics screen tag, so a subclass would log its own
     * name.
     */
    public final String logTag = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_page);
        try {
            Toolbar toolbar = findViewById(R.id.screen_toolbar);
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());

            Intent intent = getIntent();
            ((TextView) findViewById(R.id.screen_text)).setText(Html.fromHtml(intent.getStringExtra("STORY_DESCRIPTION")));
            // Markers show only for the exact string "1"; "0", null or "true" leave them at their
            // layout visibility.
            if ("1".equals(intent.getStringExtra("STORY_FAVOURITE"))) findViewById(R.id.screen_favourite).setVisibility(View.VISIBLE);
            if ("1".equals(intent.getStringExtra("STORY_READ"))) findViewById(R.id.screen_read).setVisibility(View.VISIBLE);
            // FROM may be absent, in which case the event carries whatever null value
            // getStringExtra returns.
            AppUtils.logEvent(FirebaseAnalytics.getInstance(this), logTag, "DETAIL_VIEW", intent.getStringExtra("FROM"));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
