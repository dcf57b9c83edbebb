/*
 * Shows ImageData items as grid cells with a thumbnail, a user name text and a selection frame
 * whose state follows whether a name is present. Cell views come from a ViewRecycler built for the
 * single layout type, which releaseResources clears. Full binds go to bindImage, which sets the
 * position tag and click listener, loads the picture according to the platform level and then
 * calls bindName. Partial binds whose first payload is an ImageData only rerun bindName, leaving
 * the thumbnail as is. Positions double as item ids, out-of-range positions give -1, and getDataAt
 * turns that into null.
 */
package app.chat.media;


import app.text.ViewRecycler;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import listadapter.BaseListAdapter;

import logging.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.obteno.io.net.data.ImageData;
import me.obteno.io.cps.R;

/**
 * Adapter for a media grid, supports video and thumbnail.
 */
public class MediaGridAdapter extends BaseListAdapter implements View.OnClickListener {
    /**
     * The layout resource id serves as the view type; getItemViewType returns it for every
     * position and it is the only type the ViewRecycler is set up with.
     */
    public static final int viewType = R.layout.item_media_grid;
    /**
     * When true, cells without a name keep an enabled selection frame; when false, only named
     * cells enable it.
     */
    public boolean allowEmptySelection = true;
    public final ViewRecycler holderFactory;
    public View.OnClickListener itemClickListener;
    /**
     * Overwritten by every API 29+ bind, so it holds only the last loaded thumbnail.
     */
    public Bitmap lastThumbnail;
    /**
     * Read only on the API 29+ path; below that the images collection is always used.
     */
    public int mediaType;
    public RequestManager glideManager;
    /**
     * Handed to every holder created, where true hides the name text in all cells.
     */
    public boolean hideNames;

    public MediaGridAdapter(final Context context,
                            View.OnClickListener listener,
                            int mediaType,
                            boolean hideNames) {
        this.context = context;
        this.itemClickListener = listener;
        this.mediaType = mediaType;
        this.hideNames = hideNames;
        this.items = new ArrayList<>();
        this.holderFactory = new ViewRecycler(context, new int[]{viewType});
        this.glideManager = Glide.with(context);
    }

    public final byte[] toJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        return baos.toByteArray();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // With 5 items, position 4 gives id 4 and position 5 gives -1, so ids are not stable
        // across setData.
        return position < 0 || position >= this.items.size() ? -1 : position;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // The payload path and the full path both cast, relying on onCreateViewHolder always
        // returning MediaViewHolder.
        bindPayloads((MediaViewHolder) holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindImage((MediaViewHolder) holder, position);
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The factory gets the current parent before each obtainView, since onCreateViewHolder is
        // where RecyclerView supplies it.
        this.holderFactory.setParent(parent);
        View itemView = this.holderFactory.obtainView(viewType);
        return new MediaViewHolder(itemView, this.hideNames);
    }

    @Override
    public void onClick(View v) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onClick(v);
        }
    }

    public void bindImage(MediaViewHolder viewHolder, int position) {
        ImageData imageData = this.getDataAt(position);
        if (imageData == null) {
            return;
        }
        viewHolder.itemRoot.setTag(position);
        viewHolder.itemRoot.setOnClickListener(this.itemClickListener);
        // Below API 29 the content URI is still set from the images collection whatever mediaType
        // is, but Glide loads IMG_ORIGINAL directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            imageData.setContentUri(ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    imageData.contentId));
            glideManager.
                    load(imageData.IMG_ORIGINAL).
                    diskCacheStrategy(DiskCacheStrategy.NONE).
                    into(viewHolder.thumbnail);
        } else {
            // From API 29 thumbnails come from the content resolver at 480x480 and are re-encoded
            // as JPEG for Glide; on IOException the cell's image is cleared.
            try {
                // media type 0 selects images, anything else videos
                if (this.mediaType == 0) {
                    imageData.setContentUri(ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            imageData.contentId));
                } else {
                    imageData.setContentUri(ContentUris.withAppendedId(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            imageData.contentId));
                }
                Bitmap thumbnail = this.context.getContentResolver().loadThumbnail(
                        imageData.getContentUri(), new Size(480, 480), null);
                // Kept only as the last bitmap loaded; each bind replaces it.
                this.lastThumbnail = thumbnail;
                glideManager.
                        load(toJpegBytes(thumbnail)).
                        diskCacheStrategy(DiskCacheStrategy.NONE).
                        into(viewHolder.thumbnail);
            } catch (IOException e) {
                e.printStackTrace();
                glideManager.clear(viewHolder.thumbnail);
                // Clearing the drawable as well leaves the recycled cell blank instead of showing
                // another item's picture.
                viewHolder.thumbnail.setImageDrawable(null);
            }
        }

        // Runs on every path past the null check, including after a failed thumbnail load, because
        // the catch block does not return.
        bindName(imageData.USER_NAME, viewHolder);
    }

    public void bindPayloads(MediaViewHolder viewHolder, int position, List payloads) {
        // Null or empty payloads are handed to the superclass's three-argument onBindViewHolder
        // unchanged.
        if (payloads == null || payloads.isEmpty()) {
            super.onBindViewHolder(viewHolder, position, payloads);
            return;
        }
        Logger.i("####", "payloads onBindViewHolder " + payloads.size());
        // Only the first payload is checked, and the name is read from the current item at that
        // position, not from the payload object.
        if (payloads.get(0) instanceof ImageData) {
            Logger.i("####", "payloads onBindViewHolder ImageData ");
            ImageData imageData = this.getDataAt(position);
            if (imageData == null) {
                return;
            }
            bindName(imageData.USER_NAME, viewHolder);
            return;
        }
        super.onBindViewHolder(viewHolder, position, payloads);
    }

    /**
     * For "Ann", frame and text become activated and the frame enabled; for null or "" with
     * allowEmptySelection false, both are deactivated and the frame disabled.
     */
    public final void bindName(String name, MediaViewHolder viewHolder) {
        boolean empty = TextUtils.isEmpty(name);
        viewHolder.selectionFrame.setActivated(!empty);
        viewHolder.nameText.setActivated(!empty);
        viewHolder.selectionFrame.setEnabled(allowEmptySelection || !empty);
        viewHolder.nameText.setText(name);
    }

    @Override
    public void setData(Collection data) {
        super.setData(data);
        Logger.i("####", "addData " + (data != null));
        // Clearing first means null or empty data empties the grid.
        items.clear();
        if (data != null && !data.isEmpty()) {
            items.addAll(data);
            Logger.i("####", "addData " + items.size());
        }
        // Refreshes every cell, whether or not the data changed.
        notifyDataSetChanged();
    }

    // Release resources
    public void releaseResources() {
        // Lets cached views held by the factory be released when the grid is discarded.
        if (this.holderFactory != null) {
            this.holderFactory.clear();
        }
    }

    public void setSelectable(boolean enable) {
    }

    /**
     * Uses ImageData equality and returns -1 when the item is absent.
     */
    public int indexOfData(ImageData item) {
        return items.indexOf(item);
    }

    /**
     * Returns null for positions outside the list; items must hold ImageData or the cast throws
     * ClassCastException.
     */
    public ImageData getDataAt(int position) {
        long rowId = this.getItemId(position);
        if (rowId == -1L) {
            return null;
        } else {
            return (ImageData) this.items.get(position);
        }
    }

    public static class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView nameText;
        public FrameLayout selectionFrame;
        public ConstraintLayout itemRoot;

        public MediaViewHolder(View v, boolean hideNames) {
            super(v);
            bindViews(v);
            // Uses GONE rather than INVISIBLE, so a hidden name takes no space in the cell.
            if (hideNames) {
                nameText.setVisibility(View.GONE);
            }
        }

        private void bindViews(View root) {
            thumbnail = root.findViewById(R.id.thumbnail);
            nameText = root.findViewById(R.id.user_name);
            selectionFrame = root.findViewById(R.id.selection_frame);
            itemRoot = root.findViewById(R.id.media_item);
        }
    }
}
