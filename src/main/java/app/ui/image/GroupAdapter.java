/*
 * RecyclerView adapter that lists photo albums, each row showing the album name, its image count
 * and its first image as a cover loaded through Glide. addData swaps in a whole new list and
 * redraws everything. Binding reads each album through getGroup, whose bounds check comes from
 * getItemId. Each row stores its position as the root view's tag and hands clicks to the listener
 * passed in, which can map the tag back to an album.
 */
package app.ui.image;


import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.image.PhotoPickerDialog;

import listadapter.BaseListAdapter;

import logging.Logger;
import java.util.ArrayList;
import java.util.Collection;

import me.obteno.io.net.data.ImageData;
import me.obteno.io.cps.R;

public class GroupAdapter extends BaseListAdapter {

    /**
     * Glide manager built from the constructor's context and reused for every cover load and
     * clear.
     */
    public RequestManager requestManager;
    public View.OnClickListener clickListener;

    public GroupAdapter( Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.items = new ArrayList<>();
        this.requestManager = Glide.with(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id, or NO_POSITION (-1) outside 0 to size-1; getGroup
        // relies on this as its bounds check.
        return position < 0 || position >= items.size()? RecyclerView.NO_POSITION : position;
    }

    @Override
    public GroupHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_group, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGroup((GroupHolder) holder, position);
    }

    @Override
    public void addData( Collection items) {
        super.addData(items);
        Logger.i("####", "addData " + (items != null));
        // Clears before adding, so the call replaces rather than appends; null or empty input
        // leaves no rows but still triggers a full redraw.
        this.items.clear();
        if (items != null && !items.isEmpty()) {
            this.items.clear();
            this.items.addAll(items);

            Logger.i("####", "addData " + this.items.size());
        }
        notifyDataSetChanged();
    }


    public PhotoPickerDialog.PhotoAlbum getGroup(int position) {
        if (getItemId(position) == RecyclerView.NO_POSITION)
            return null;
        // Assumes every item is a PhotoAlbum; any other element type throws ClassCastException
        // here.
        return (PhotoPickerDialog.PhotoAlbum) items.get(position);
    }

    public void bindGroup( GroupHolder holder, int position) {
        PhotoPickerDialog.PhotoAlbum group = getGroup(position);
        if (group != null) {
            holder.itemRoot.setTag(position);
            holder.itemRoot.setOnClickListener(clickListener);
            holder.titleText.setText(group.bucketName);
            // An album without images shows a count of 0 and an empty cover, then returns early.
            if (group.images == null || group.images.isEmpty()) {
                holder.countText.setText("0");
                // Clearing cancels any load still pending on this recycled view, so a previous
                // album's cover cannot arrive afterwards.
                requestManager.clear(holder.image);
                holder.image.setImageDrawable(null);
                return;
            }
            ImageData image = (ImageData) group.images.get(0);

            holder.countText.setText( String.valueOf(group.images.size()) );
            // A blank thumbnail falls back to the original image, loaded at half the target size
            // through sizeMultiplier 0.5; disk caching is off on both paths.
            if (TextUtils.isEmpty(image.IMG_THUMBNAIL))
                requestManager.load(image.IMG_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.NONE).sizeMultiplier(0.5f).into(holder.image);
            else
                requestManager.load(image.IMG_THUMBNAIL).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.image);
        }
    }

    public static class GroupHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView titleText;
        public TextView countText;
        public ConstraintLayout itemRoot;

        public GroupHolder( View itemView) {
            super( itemView );
            bindViews(itemView);
        }

        private void bindViews( View itemView) {
            image = itemView.findViewById(R.id.image);
            titleText = itemView.findViewById(R.id.title);
            countText = itemView.findViewById(R.id.count);
            itemRoot = itemView.findViewById(R.id.root);
        }
    }
}
