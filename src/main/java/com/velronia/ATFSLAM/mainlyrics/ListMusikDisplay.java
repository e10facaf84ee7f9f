/*
 * Binds each UrlSet of a list owned by the caller to a row showing its artwork and title. Each
 * ViewHolder registers itself as its row's click handler and passes taps to whatever listener the
 * adapter holds at that moment.
 */
package com.velronia.ATFSLAM.mainlyrics;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velronia.ATFSLAM.R;
import com.velronia.ATFSLAM.commant.UrlSet;

import java.util.List;

/**
 * Track list adapter: each row shows the track's picture and title, and a tap on a row is handed
 * to the OnItemClickListener with that row's view and position.
 */
public class ListMusikDisplay extends RecyclerView.Adapter<ListMusikDisplay.ViewHolder> {
    Context context;
    List<UrlSet> tracks;
    AdapterView.OnItemClickListener clickListener;

    public ListMusikDisplay(Context context, List<UrlSet> tracks) {
        this.context = context;
        // Only the reference is stored, so the caller's later changes to the list show once the
        // adapter is notified.
        this.tracks = tracks;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View trackItemView = LayoutInflater.from(context).inflate(R.layout.list_musik_item, parent, false);
        return new ViewHolder(trackItemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UrlSet track = tracks.get(position);
        // Glide loads the artwork asynchronously; with no fallback set, the playme drawable shows
        // both when the load fails and when the URL is null.
        Glide.with(context).load(track.getAvatarURL()).error(R.drawable.playme).into(holder.trackImage);
        holder.trackTitle.setText(track.getTitle());
    }

    @Override
    public int getItemCount() {
        return tracks.size();
    }

    /**
     * An inner, not static, class, so onClick can read the adapter's clickListener field.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView trackImage;
        public TextView trackTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            trackImage = itemView.findViewById(R.id.img_track);
            trackTitle = itemView.findViewById(R.id.tile_track);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // parent is always null, and getItemId() gives RecyclerView.NO_ID because the
                // adapter has no stable ids; only view and position carry data.
                clickListener.onItemClick(null, view, getAdapterPosition(), getItemId());
            }
        }
    }
}
