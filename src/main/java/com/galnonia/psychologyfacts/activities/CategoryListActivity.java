/*
 * Reads the categories of one type id from the local facts database into a two-column grid, and
 * the activity binds the tiles and handles taps itself. The intent supplies MAIN_TYPE_ID,
 * defaulting to 0, and MAIN_CATEGORY_NAME for the title. The database loader is opened in onCreate
 * and closed in onDestroy, so the query runs while it is open. A tap passes the category's name
 * and id on to TextQuotesListActivity.
 */
package com.galnonia.psychologyfacts.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.adapters.TileAdapter;
import com.galnonia.psychologyfacts.models.CategoryImage;
import com.galnonia.psychologyfacts.data.FactsDatabaseLoader;

import java.util.ArrayList;

import app.config.AppUtils;

/** The fact categories of type MAIN_TYPE_ID from the local database; a tile opens its facts. */
public class CategoryListActivity extends AppCompatActivity implements TileAdapter.Binder {
    /**
     * Filled once in onCreate; the adapter and onTileClick index it by position.
     */
    public final ArrayList<CategoryImage> categories = new ArrayList<>();
    public RecyclerView recyclerView;
    public FactsDatabaseLoader loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tile_list);
        try {
            String name = getIntent().getStringExtra("MAIN_CATEGORY_NAME");
            int typeId = getIntent().getIntExtra("MAIN_TYPE_ID", 0);
            Toolbar toolbar = findViewById(R.id.screen_toolbar);
            setSupportActionBar(toolbar);
            // A null or empty name falls back to the header_icon_category string.
            setTitle(name == null || name.isEmpty() ? getString(R.string.header_icon_category) : name);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());

            loader = new FactsDatabaseLoader(this);
            // The type id is passed as a bound argument; try-with-resources closes the cursor even
            // if reading a row throws.
            try (Cursor cursor = loader.db.rawQuery("SELECT ID, NAME FROM CATEGORIES WHERE TYPE_ID = ? ORDER BY NAME", new String[]{String.valueOf(typeId)})) {
                // Columns are read by index, 0 for ID and 1 for NAME, matching the SELECT order;
                // rows arrive sorted by NAME.
                while (cursor.moveToNext()) {
                    CategoryImage category = new CategoryImage();
                    category.setCategoryId(cursor.getInt(0));
                    category.setCategoryName(cursor.getString(1));
                    category.setTypeId(typeId);
                    // Every tile uses the same drawable; no per-category image is read from the
                    // database.
                    category.setImageID(R.drawable.sample);
                    categories.add(category);
                }
            }
            recyclerView = findViewById(R.id.screen_list);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            // The adapter is set after the list is full; with no matching rows the grid is simply
            // empty.
            recyclerView.setAdapter(new TileAdapter(categories, this));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void bindTile(AppCompatImageView image, TextView text, int position) {
        image.setImageResource(categories.get(position).getImageID());
        text.setText(categories.get(position).getCategoryName());
    }

    @Override
    public void onTileClick(int position) {
        CategoryImage category = categories.get(position);
        Intent intent = new Intent(this, TextQuotesListActivity.class);
        intent.putExtra("MAIN_CATEGORY_NAME", category.getCategoryName());
        // The id is sent as a String, so the receiver has to read it with getStringExtra; for
        // example, id 7 becomes "7".
        intent.putExtra("MAIN_CATEGORY_ID", String.valueOf(category.getCategoryId()));
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // The null check covers an onCreate that failed before the loader was built.
        if (loader != null) loader.close();
        super.onDestroy();
    }
}
