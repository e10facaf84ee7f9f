/*
 * Adapts a list of RingkasanMennu to rows of the main_display_item layout. onCreateViewHolder
 * inflates a row and caches its image and title views in a ViewHolder, and onBindViewHolder fills
 * them from the entry at that position. The list reference is kept, not copied, and the adapter
 * puts no click handling on rows.
 */
package com.velronia.ATFSLAM.mainlyrics;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velronia.ATFSLAM.R;
import com.velronia.ATFSLAM.commant.RingkasanMennu;

import java.util.List;

/**
 * Home menu adapter: each row shows the entry's picture and title.
 */
public class MainDisplay extends RecyclerView.Adapter<MainDisplay.ViewHolder> {
    Context context;
    List<RingkasanMennu> menuItems;

    public MainDisplay(Context context, List<RingkasanMennu> menuItems) {
        this.context = context;
        this.menuItems = menuItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View menuItemView = LayoutInflater.from(context).inflate(R.layout.main_display_item, parent, false);
        return new ViewHolder(menuItemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RingkasanMennu menuitem = menuItems.get(position);
        // getImg() is used as a drawable resource id, and the image is set synchronously on every
        // bind.
        holder.menuImage.setImageResource(menuitem.getImg());
        holder.menuTitle.setText(menuitem.getTitle());
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView menuImage;
        public TextView menuTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per inflated row, not on every bind.
            menuImage = itemView.findViewById(R.id.img_menu);
            menuTitle = itemView.findViewById(R.id.tile_menu);
        }
    }
}
