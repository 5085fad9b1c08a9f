/*
 * Shows a three-column grid of photos from PhotoServer.list for the source named in the TYPE extra
 * and returns the picked photo's URL to the caller as a result. onCreate fills photos and hands
 * that list to a TileAdapter with the activity itself as binder. The adapter then calls bindTile
 * for each visible tile and onTileClick on a tap, and both index the same photos list. A failure
 * during setup is logged and leaves the grid without an adapter.
 */
package com.galnonia.psychologyfacts.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.adapters.TileAdapter;
import com.galnonia.psychologyfacts.models.UnsplashPhoto;

import java.util.ArrayList;

import app.config.AppUtils;
import photos.PhotoServer;

/** The photos of the online source named by TYPE; a pick goes back as ONLINE_IMAGE_URL. */
public class OnlinePhotosListActivity extends AppCompatActivity implements TileAdapter.Binder {
    public ArrayList<UnsplashPhoto> photos = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tile_list);
        try {
            String type = getIntent().getStringExtra("TYPE");
            Toolbar toolbar = findViewById(R.id.screen_toolbar);
            setSupportActionBar(toolbar);
            // Any TYPE other than "pixabay", a missing extra included, gets the unsplash title.
            setTitle(getString("pixabay".equals(type) ? R.string.pixabay : R.string.unsplash));
            toolbar.setNavigationOnClickListener(v -> onBackPressed());

            // photos is replaced here, and the adapter below receives this same reference, so
            // positions in the adapter and in the binder callbacks always agree.
            photos = PhotoServer.list(type);
            recyclerView = findViewById(R.id.screen_list);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.setAdapter(new TileAdapter(photos, this));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void bindTile(AppCompatImageView image, TextView text, int position) {
        UnsplashPhoto photo = photos.get(position);
        // The tile shows the thumbnail, while a tap sends back the full URL.
        Glide.with(this).load(photo.getThumbnailUrl()).into(image);
        text.setText(photo.getUsername());
    }

    @Override
    public void onTileClick(int position) {
        // The full photo URL goes back as RESULT_OK under ONLINE_IMAGE_URL, and finish hands it to
        // the activity that started this screen.
        setResult(RESULT_OK, new Intent().putExtra("ONLINE_IMAGE_URL", photos.get(position).getUrl()));
        finish();
    }
}
