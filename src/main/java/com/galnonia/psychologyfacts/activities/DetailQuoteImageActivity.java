/*
 * Sets up a ViewPager over a QuoteImageAdapter built with this activity, jumps to the STORY_POS
 * page, and logs whether the screen was opened from a notification or from the list.
 */
package com.galnonia.psychologyfacts.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.galnonia.psychologyfacts.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.config.AppUtils;
import app.ui.handlers.QuoteImageAdapter;

/** Pages through the pictures of MainActivity.selectedQuotes, opening at STORY_POS. */
public class DetailQuoteImageActivity extends AppCompatActivity {
    public final String logTag = getClass().getSimpleName();
    /** Base of the picture paths when a notification names a server; empty means the CDN. */
    public String serveUrl = "";
    public ViewPager pager;
    public QuoteImageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_quote_image);
        try {
            Toolbar toolbar = findViewById(R.id.screen_toolbar);
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());

            Intent intent = getIntent();
            // Only a non-null SERVE_URL replaces the field; otherwise it keeps its initial value.
            if (intent.getStringExtra("SERVE_URL") != null) serveUrl = intent.getStringExtra("SERVE_URL");
            pager = findViewById(R.id.quote_image_pager);
            // serveUrl is set before the adapter is built, so the adapter sees the final value
            // from the start.
            adapter = new QuoteImageAdapter(this);
            pager.setAdapter(adapter);
            // Called after setAdapter so the position can be applied; ViewPager clamps an index
            // past the end to the last page.
            pager.setCurrentItem(intent.getIntExtra("STORY_POS", 0));
            // The label is NOTIFICATION only when IS_FROM_NOTIFICATION is true, and LIST
            // otherwise, including when the extra is missing.
            AppUtils.logEvent(FirebaseAnalytics.getInstance(this), logTag, "DETAIL_IMAGE",
                    intent.getBooleanExtra("IS_FROM_NOTIFICATION", false) ? "NOTIFICATION" : "LIST");
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
