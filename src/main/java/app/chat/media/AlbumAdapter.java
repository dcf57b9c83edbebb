/*
 * Binds a list of ImagePickerFragment.Album items into RecyclerView rows that show the album
 * title, its image count and a thumbnail of its first image. setData replaces the item list and
 * refreshes every row. onBindViewHolder goes through getAlbumAt, which relies on getItemId's -1
 * for out-of-range positions, and then bindAlbum. Each row root carries its position as a tag and
 * shares the one click listener, so that listener can map a click back to an album. Below API 29
 * Glide loads the image's IMG_ORIGINAL; from API 29 a 480x480 thumbnail from the content resolver
 * is JPEG-encoded and passed to Glide.
 */
package app.chat.media;


import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Size;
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import app.imagepicker2.ImagePickerFragment;

import listadapter.BaseListAdapter;

import logging.Logger;

import me.obteno.io.net.data.ImageData;
import me.obteno.io.cps.R;

/**
 * Adapter for displaying media albums.
 */
public class AlbumAdapter extends BaseListAdapter {
    /**
     * Overwritten by every bind that loads a thumbnail on API 29 or later, so it holds only the
     * most recently bound album's bitmap.
     */
    public Bitmap lastThumbnail;
    public View.OnClickListener clickListener;
    public RequestManager glideManager;

    public AlbumAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.items = new ArrayList<>();
        this.glideManager = Glide.with(context);
    }

    /**
     * Encodes the bitmap as JPEG at quality 80 into a fresh in-memory stream, so each call
     * allocates a new encoded copy for Glide to decode.
     */
    private byte[] toJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        return baos.toByteArray();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift when setData changes the list; with 3 items,
        // position 2 gives 2 and positions 3 or -1 give -1.
        return position < 0 || position >= items.size() ? -1 : position;
    }

    @Override
    public void setData(Collection data) {
        super.setData(data);
        Logger.i("####", "addData " + (data != null));
        // Clearing before the null check means null or empty data leaves the adapter empty rather
        // than keeping old albums.
        items.clear();
        if (data != null && !data.isEmpty()) {
            items.clear();
            items.addAll(data);
            Logger.i("####", "addData " + items.size());
        }
        // Rebinds every row, even when the new data matches the old.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates AlbumViewHolder.
        bindAlbum((AlbumViewHolder) holder, position);
    }

    @Override
    public AlbumViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        return new AlbumViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_album, parent, false));
    }

    /**
     * Returns null for any position getItemId rejects; items must hold Album objects or the cast
     * throws ClassCastException.
     */
    public ImagePickerFragment.Album getAlbumAt(int position) {
        long rowId = this.getItemId(position);
        if (rowId == -1) {
            return null;
        } else {
            return (ImagePickerFragment.Album) items.get(position);
        }
    }

    public void bindAlbum(AlbumViewHolder holder, int position) {
        ImagePickerFragment.Album album = getAlbumAt(position);
        if (album == null) {
            return;
        }
        // The tag is the position at bind time, so it goes stale if items move without a rebind.
        holder.itemRoot.setTag(position);
        holder.itemRoot.setOnClickListener(clickListener);
        holder.titleText.setText(album.displayName);
        ArrayList images = album.images;
        // An album without images shows a count of 0 and no thumbnail.
        if (images == null || images.isEmpty()) {
            holder.countText.setText("0");
            glideManager.clear(holder.thumbnail);
            return;
        }
        // The first image is the album cover, and the list size is the displayed count.
        ImageData thumbNail = (ImageData) album.images.get(0);
        holder.countText.setText(String.valueOf(album.images.size()));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            glideManager.
                    load(thumbNail.IMG_ORIGINAL).
                    diskCacheStrategy(DiskCacheStrategy.NONE).
                    into(holder.thumbnail);
        } else {
            Bitmap thumbnail;
            try {
                // The content URI is built from the external images collection and the image's
                // contentId, and stored on the ImageData before the thumbnail is read.
                thumbNail.setContentUri(ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        thumbNail.contentId));
                thumbnail = this.context.getContentResolver().loadThumbnail(
                        thumbNail.getContentUri(), new Size(480, 480), null);
                this.lastThumbnail = thumbnail;
                glideManager.
                        load(toJpegBytes(thumbnail)).
                        diskCacheStrategy(DiskCacheStrategy.NONE).
                        into(holder.thumbnail);
            } catch (IOException e) {
                e.printStackTrace();
                // Clearing stops a recycled row from keeping the previous album's thumbnail when
                // loading fails.
                glideManager.clear(holder.thumbnail);
            }
        }
    }

    /**
     * Looks up the thumbnail, title, count and root views once per holder.
     */
    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView titleText, countText;
        public ConstraintLayout itemRoot;

        public AlbumViewHolder(View v) {
            super(v);
            bindViews(v);
        }

        private void bindViews(View root) {
            thumbnail = root.findViewById(R.id.thumbnail);
            titleText = root.findViewById(R.id.album_name);
            countText = root.findViewById(R.id.album_count);
            itemRoot = root.findViewById(R.id.album_item);
        }
    }
}
