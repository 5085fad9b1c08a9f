/*
 * Lists the articles of type "Psychology Facts" from the Firestore collection at
 * BackgroundManager.articlesPath, ordered by document id, in a vertical list. The activity is both
 * the snapshot listener and the tile binder. onEvent fills articles and sets a TileAdapter, which
 * calls bindTile and onTileClick back with positions into that same list. A tap hands the chosen
 * article to DetailArticleActivity through the static MainActivity.selectedArticle.
 */
package com.galnonia.psychologyfacts.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.adapters.TileAdapter;
import com.galnonia.psychologyfacts.models.Article;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;

import app.config.AppUtils;
import app.config.BackgroundManager;
import com.google.firebase.firestore.DocumentSnapshot;
import query.FieldReference;
import query.QueryResult;
import query.SnapshotListener;

/** All the app's articles from the articles collection; a row opens the article. */
public class ArticlesListActivity extends AppCompatActivity implements TileAdapter.Binder, SnapshotListener {
    /**
     * Shared by the adapter and the click handler, so every position indexes it directly.
     */
    public final ArrayList<Article> articles = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tile_list);
        try {
            Toolbar toolbar = findViewById(R.id.screen_toolbar);
            setSupportActionBar(toolbar);
            setTitle(getString(R.string.header_icon_articles));
            toolbar.setNavigationOnClickListener(v -> onBackPressed());

            recyclerView = findViewById(R.id.screen_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // The filter value must match the type field exactly, and results come sorted by
            // document id rather than by title.
            FirebaseFirestore.getInstance().collection(BackgroundManager.articlesPath).whereEqualTo("type", "Psychology Facts").orderBy(FieldReference.documentId())
                    .addSnapshotListener(this, this);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onEvent(QueryResult result, Exception error) {
        // On error, articles and the adapter are left untouched and only the exception is logged.
        if (error != null) {
            AppUtils.logException(error);
            return;
        }
        // Each document is mapped to Article and appended; a new adapter is then set over the
        // whole list.
        for (DocumentSnapshot document : result.getDocuments()) articles.add(document.toObject(Article.class));
        recyclerView.setAdapter(new TileAdapter(articles, this));
    }

    @Override
    public void bindTile(AppCompatImageView image, TextView text, int position) {
        // Articles have no picture, so the tile image is hidden and only the title shows.
        image.setVisibility(View.GONE);
        text.setText(articles.get(position).title);
    }

    @Override
    public void onTileClick(int position) {
        // Static hand-off: DetailArticleActivity reads selectedArticle in onCreate, so it must be
        // set before startActivity.
        MainActivity.selectedArticle = articles.get(position);
        startActivity(new Intent(this, DetailArticleActivity.class));
    }
}
