/*
 * Renders the article held in the static MainActivity.selectedArticle into the shared text page:
 * the title as plain text and the description through Html.fromHtml.
 */
package com.galnonia.psychologyfacts.activities;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.models.Article;

import app.config.AppUtils;

/** The article held in MainActivity.selectedArticle: its title and text. */
public class DetailArticleActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_page);
        try {
            Toolbar toolbar = findViewById(R.id.screen_toolbar);
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());

            // Read once in onCreate and never passed in the intent, so whoever opens this screen
            // must set the static first, as ArticlesListActivity does.
            Article article = MainActivity.selectedArticle;
            ((TextView) findViewById(R.id.screen_title)).setText(article.title);
            ((TextView) findViewById(R.id.screen_text)).setText(Html.fromHtml(article.description));
        } catch (Exception e) {
            // If the article is absent or a view lookup fails, the error is logged and the page
            // stays as inflated.
            AppUtils.logException(e);
        }
    }
}
