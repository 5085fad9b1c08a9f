/*
 * Binds each Fact of an untyped list to an item_detail_fact row, rendering the description from
 * HTML and picking the bookmark and read labels from the fact's flags. Taps on the row and on its
 * four action views all go to one listener, which tells them apart by the view it receives. The
 * adapter changes no state itself.
 */
package com.galnonia.psychologyfacts.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.models.Fact;

import java.util.ArrayList;

/** Fact rows: the HTML description, bookmark and read state, copy and share. */
public class DetailListAdapter extends RecyclerView.Adapter<DetailListAdapter.Holder> {
    private final Context context;
    private final ArrayList facts;
    private OnItemClickListener listener;

    public DetailListAdapter(Context context, ArrayList facts) {
        this.context = context;
        this.facts = facts;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_detail_fact, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Every element must be a Fact, or this cast throws while the row is bound.
        Fact fact = (Fact) facts.get(position);
        holder.description.setText(Html.fromHtml(fact.getDescription()));
        // Only the exact string "1" counts as set; "0", null or any other value shows the unset
        // label.
        holder.bookmark.setText("1".equals(fact.getFavourite()) ? R.string.bookmarked : R.string.bookmark);
        holder.read.setText("1".equals(fact.getRead()) ? R.string.marked_read : R.string.mark_read);
        // listener is read at tap time, so a listener set after binding still gets taps, and with
        // none set a tap does nothing. position is the value captured at bind time.
        View.OnClickListener tap = v -> {
            if (listener != null) listener.onItemClick(v, position, fact);
        };
        holder.itemView.setOnClickListener(tap);
        holder.bookmark.setOnClickListener(tap);
        holder.read.setOnClickListener(tap);
        holder.copy.setOnClickListener(tap);
        holder.share.setOnClickListener(tap);
    }

    @Override
    public int getItemCount() {
        return facts.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView description, bookmark, read;
        final View copy, share;

        Holder(View view) {
            super(view);
            description = view.findViewById(R.id.detail_row_description);
            bookmark = view.findViewById(R.id.bookmark_layout);
            read = view.findViewById(R.id.detail_row_read);
            copy = view.findViewById(R.id.copy_layout);
            share = view.findViewById(R.id.share_layout);
        }
    }
}
