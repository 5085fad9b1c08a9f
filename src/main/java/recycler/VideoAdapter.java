/*
 * Binds the video list into RecyclerView rows inflated from item_video. Each row shows a thumbnail
 * loaded through Glide, the title, and the duration with the upload date. Taps on the row or its
 * subscribe view go to clickListener together with the row's VideoInfo. The list is kept by
 * reference, so changes made elsewhere appear only after the adapter is notified.
 */
package recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.activities.VideoListActivity;
import com.galnonia.psychologyfacts.models.VideoInfo;
import com.galnonia.psychologyfacts.data.FactsDatabaseLoader;

import java.util.ArrayList;

/** Video rows: thumbnail, title, duration and upload date; a tap (or Subscribe) goes to clickListener. */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {
    private final VideoListActivity activity;
    private final ArrayList videos;
    /**
     * Set after construction; while it is null, taps do nothing.
     */
    public FactsDatabaseLoader clickListener;

    public VideoAdapter(VideoListActivity activity, ArrayList videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        VideoInfo video = (VideoInfo) videos.get(position);
        holder.title.setText(video.getTitle());
        holder.details.setText(video.getDurationTime() + " · " + video.getUploadDateTime());
        Glide.with(activity).load(video.getThumbnail()).into(holder.thumbnail);
        // One listener serves both the row and its subscribe view. It captures the position and
        // item as they were at bind time.
        View.OnClickListener tap = v -> {
            if (clickListener != null) clickListener.onItemClick(v, position, video);
        };
        holder.itemView.setOnClickListener(tap);
        holder.subscribe.setOnClickListener(tap);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not search the view tree
     * again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView title, details;
        final View subscribe;

        Holder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.video_thumbnail);
            title = view.findViewById(R.id.video_title);
            details = view.findViewById(R.id.video_details);
            subscribe = view.findViewById(R.id.video_subscribe);
        }
    }
}
