/*
 * Inflates item_tile rows and counts them from items, but leaves all content to the Binder. Each
 * bind passes the tile's image view, text view and position, and a tap passes the position back.
 * The Binder is expected to index the same list that was given as items, so both must hold the
 * same elements in the same order.
 */
package com.galnonia.psychologyfacts.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.psychologyfacts.R;

import java.util.List;

/** Picture-and-text tiles of a list screen; the screen fills each tile and takes its taps. */
public final class TileAdapter extends RecyclerView.Adapter<TileAdapter.Holder> {
    public interface Binder {
        void bindTile(AppCompatImageView image, TextView text, int position);

        void onTileClick(int position);
    }

    public final List items;
    public final Binder binder;

    public TileAdapter(List items, Binder binder) {
        this.items = items;
        this.binder = binder;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tile, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The views are looked up on every bind because Holder keeps no references to them.
        binder.bindTile(holder.itemView.findViewById(R.id.tile_image), holder.itemView.findViewById(R.id.tile_text), position);
        holder.itemView.setOnClickListener(v -> binder.onTileClick(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(View view) {
            super(view);
        }
    }
}
