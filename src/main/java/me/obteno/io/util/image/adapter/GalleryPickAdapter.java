/*
 * Shows a list of ImageData entries as gallery tiles in a RecyclerView. Each tile loads its image
 * with Glide and shows the entry's USER_NAME as a selection label. addData replaces the list and
 * redraws every row, and rows are inflated through a LayoutPool built around the single gallery
 * item layout. A full bind sets the click tag and listener, loads the image and updates the label,
 * while a payload bind whose first payload is an ImageData only redoes the label. The selectable
 * flag decides whether tiles without a name stay enabled.
 */
package me.obteno.io.util.image.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import logging.Logger;
import ln.LayoutPool;

import me.obteno.io.cps.R;
import me.obteno.io.net.data.ImageData;

import listadapter.BaseListAdapter;

public class GalleryPickAdapter extends BaseListAdapter<ImageData, GalleryPickAdapter.ListItemViewHolder> implements View.OnClickListener {

    public View.OnClickListener itemClickListener;
    public RequestManager requestManager;
    public final LayoutPool layoutPool;
    public boolean selectable = true;

    public GalleryPickAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.itemClickListener = listener;
        this.dataList = new ArrayList<>();
        layoutPool = new LayoutPool(context, new int[]{R.layout.list_item_gallery});
        requestManager = Glide.with(context);
    }

    @Override
    public void onBindViewHolder(ListItemViewHolder holder, int position, List<Object> payloads) {
        // A payload bind that does not start with an ImageData, and any bind with no payloads,
        // falls through to the superclass bind.
        if (payloads != null && !payloads.isEmpty()) {
            Logger.debug("####", "payloads onBindViewHolder " + payloads.size());
            // An ImageData payload only refreshes the selection label
            if (payloads.get(0) instanceof ImageData) {
                Logger.debug("####", "payloads onBindViewHolder ImageData ");
                ImageData imageData = getImageData(position);
                if (imageData != null) {
                    bindUserName(imageData.USER_NAME, holder);
                }
                return;
            }
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        layoutPool.attach(parent);
        View layoutView = layoutPool.getView(viewType);
        return new ListItemViewHolder(layoutView);
    }

    // Flips the state only when it equals the given value, then rebinds every item
    public void setSelectable(boolean selectable) {
        // Worked example: with selectable true, setSelectable(true) sets it to false and rebinds
        // all rows. setSelectable(false) leaves it true and rebinds nothing.
        if (this.selectable == selectable) {
            this.selectable = !selectable;
            // The list itself is passed as the payload, so every row from 0 to the item count goes
            // back through the payload-aware bind.
            notifyItemRangeChanged(0, getItemCount(), dataList);
        }
    }

    public final void bindUserName(String userName, ListItemViewHolder holder) {
        boolean hasName = !TextUtils.isEmpty(userName);
        // Worked example: with selectable false, an empty name leaves the body inactive and
        // disabled. The name "a" makes it active and enabled, so named tiles stay usable while
        // selection is off.
        holder.imageBody.setActivated(hasName);
        holder.selector.setActivated(hasName);
        holder.imageBody.setEnabled(selectable || hasName);
        holder.selector.setText(userName);
    }

    @Override
    public void onBindViewHolder(ListItemViewHolder holder, int position) {
        ImageData imageData = getImageData(position);
        if (imageData != null) {
            // The position is stored as the tag so that the shared click listener can tell which
            // row was tapped. Clicks on the item body go straight to itemClickListener, not
            // through this adapter's onClick.
            holder.itemBody.setTag(position);
            holder.itemBody.setOnClickListener(itemClickListener);
            // The original image is loaded without disk caching, so each bind fetches it again
            // unless memory still holds it.
            requestManager.load(imageData.IMG_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.imageView);
            bindUserName(imageData.USER_NAME,holder);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public long getItemId(int position) {
        // Worked example: with three items, positions 0 to 2 return themselves as ids, while 3 or
        // -1 return -1. getImageData uses that -1 to return null.
        return (position < 0 || position >= dataList.size()) ? -1 : position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same type, the layout resource id. onCreateViewHolder hands this id
        // to the pool as the view type, and the pool was built with that same id.
        return R.layout.list_item_gallery;
    }

    @Override
    public void onClick(View v) {
        v.getId();
        if (itemClickListener != null) {
            itemClickListener.onClick(v);
        }
    }

    @Override
    public void addData(Collection<? extends ImageData> data) {
        // Whatever the superclass does first, the local list is then cleared and refilled. It ends
        // up holding exactly the given data, and null or empty input leaves it empty.
        super.addData(data);
        Logger.debug("####", "addData " + (data != null));
        dataList.clear();
        if (data != null && !data.isEmpty()) {
            dataList.addAll(data);
            Logger.debug("####", "addData " + dataList.size());
        }
        notifyDataSetChanged();
    }

    public void releaseLayouts() {
        if (layoutPool != null) {
            layoutPool.release();
        }
    }

    public int indexOfData(ImageData imageData) {
        return dataList.indexOf(imageData);
    }

    public ImageData getImageData(int position) {
        if (getItemId(position) != -1) {
            return dataList.get(position);
        }
        return null;
    }

    public static class ListItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.bumptech.glide.R.id.image)
        public ImageView imageView;
        @BindView(R.id.selector)
        public TextView selector;
        @BindView(R.id.image_body)
        public FrameLayout imageBody;
        @BindView(R.id.item_body)
        public ConstraintLayout itemBody;

        public ListItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
