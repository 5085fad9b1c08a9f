/*
 * Lists a fixed set of 45 local backgrounds without holding any data. The position alone picks an
 * asset image or a gradient through BackgroundManager. A tap passes that position to listener,
 * with a null item.
 */
package recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.activities.WallpaperActivity;
import com.galnonia.psychologyfacts.adapters.OnItemClickListener;

import app.config.BackgroundManager;

/**
 * The local backgrounds: positions 0-28 are the asset images bg2..bg30, 29-44 the gradients
 * 1..16. A tap hands its position to listener.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.Holder> {
    static final int IMAGES = 29, GRADIENTS = 16;
    private final WallpaperActivity activity;
    public OnItemClickListener listener;

    public WallpaperAdapter(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder((AppCompatImageView) LayoutInflater.from(activity).inflate(R.layout.item_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AppCompatImageView image = (AppCompatImageView) holder.itemView;
        // Images are numbered from 2 and gradients from 1. Position 0 gives image 2 and 28 gives
        // image 30; 29 gives gradient 1 and 44 gives gradient 16.
        if (position < IMAGES) BackgroundManager.setImageBackground(activity, image, position + 2);
        else BackgroundManager.setGradientBackground(activity, image, position - IMAGES + 1);
        image.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, position, null);
        });
    }

    @Override
    public int getItemCount() {
        // 29 + 16 = 45 rows. Changing either constant shifts the position mapping in
        // onBindViewHolder.
        return IMAGES + GRADIENTS;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(AppCompatImageView view) {
            super(view);
        }
    }
}
