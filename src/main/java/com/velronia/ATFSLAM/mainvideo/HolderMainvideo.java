/*
 * Binds a list of videos to RecyclerView rows. Each row is inflated from one layout, and at bind
 * time Glide loads the item's thumbnail URL into the row's image and the title is set as text. The
 * list is held by reference, so whoever owns it must call a notify method after changing it.
 */
package com.velronia.ATFSLAM.mainvideo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velronia.ATFSLAM.R;
import com.velronia.ATFSLAM.commant.SetMovie;

import java.util.List;

/**
 * MainVideo Selection Adapter
 */
public class HolderMainvideo extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Typed as Object, but onBindViewHolder casts every element to SetMovie, so only SetMovie
     * items may be added.
     */
    List<Object> videos;

    public HolderMainvideo(Context context, List<Object> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View videoListItemView = LayoutInflater.from(context).inflate(R.layout.main_holder_video, parent, false);
        return new ViewHolder(videoListItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder videoHolder = (ViewHolder) holder;
        // The position indexes videos directly.
        SetMovie video = (SetMovie) videos.get(position);
        Glide.with(context).load(video.getThumbnailUrl()).asBitmap().into(videoHolder.videoImage);
        videoHolder.videoTitle.setText(video.getTitle());
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Looks up the image and title views once per inflated row, so rebinding does not search the
     * view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView videoImage;
        public TextView videoTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            videoImage = itemView.findViewById(R.id.vid_waiting);
            videoTitle = itemView.findViewById(R.id.tile_vd_online);
        }
    }
}
