/*
 * Adapter for a grid of ImageData rows whose item views come from a ViewRecycler pool instead of
 * fresh inflation. A full bind loads the original image with Glide and then applies bindUserName.
 * There, a non-empty user name activates the row and, together with selectionEnabled, decides
 * whether the check container is enabled. A payload bind whose first payload is an ImageData
 * refreshes only that name state and leaves the image untouched. addData replaces the whole list,
 * and recycle empties the view pool.
 */
package app.ui.image;


import android.content.Context;
import android.text.TextUtils;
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

import app.text.ViewRecycler;

import listadapter.BaseListAdapter;

import logging.Logger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.obteno.io.net.data.ImageData;
import me.obteno.io.cps.R;

public class ImageAdapter extends BaseListAdapter implements View.OnClickListener {
    /**
     * The layout id serves as the only view type and as the pool's key.
     */
    public static final int itemViewType = R.layout.item_image;
    public final ViewRecycler imagePool;
    /**
     * When false, only rows with a user name keep their check container enabled.
     */
    public boolean selectionEnabled = true;
    public View.OnClickListener clickListener;
    public RequestManager requestManager;


    public ImageAdapter( Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.items = new ArrayList<>();

        this.imagePool = new ViewRecycler( context, new int[]{itemViewType} );
        this.requestManager = Glide.with(context);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position < 0 || position >= items.size()? RecyclerView.NO_POSITION : position;
    }

    @Override
    public int getItemViewType(int position) {
        return itemViewType;
    }

    @Override
    public ImageHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // The pool is given the current parent before each obtainView call.
        imagePool.setParent(parent);
        View v = imagePool.obtainView(viewType);
        return new ImageHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImage((ImageHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position,  List payloads) {
        bindPayload((ImageHolder) holder, position, payloads);
    }


    public void bindPayload(ImageHolder holder, int position,  List payloads) {
        if(payloads != null && !payloads.isEmpty() ) {
            Logger.i("####", "payloads onBindViewHolder " + payloads.size());
            // Only an ImageData first payload takes the light path, where the row's name state is
            // re-read from the current item and the image is not reloaded; any other payload, or
            // none, goes to the base class.
            if( payloads.get(0) instanceof ImageData) {
                Logger.i("####", "payloads onBindViewHolder ImageData ");
                ImageData data = getImage(position);
                if(data != null) {
                    bindUserName(data.USER_NAME, holder);
                }
                return;
            }
        }
        super.onBindViewHolder(holder, position, payloads);
    }


    @Override
    public void addData( Collection items) {
        super.addData(items);
        Logger.i("####", "addData " + (items != null));
        // Clears first, so the call replaces the list; null or empty input empties the adapter and
        // still redraws it.
        this.items.clear();
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);

            Logger.i("####", "addData " + this.items.size());
        }
        notifyDataSetChanged();
    }

    public void recycle() {
        if( imagePool != null)
            imagePool.clear();
    }

    public int indexOfImage(ImageData group) {
        // Relies on ImageData equals and returns -1 when the item is absent.
        return items.indexOf(group);
    }

    public ImageData getImage(int position) {
        if (getItemId(position) == RecyclerView.NO_POSITION)
            return null;
        return (ImageData) items.get(position);
    }

    public void setSelectionEnabled(boolean enabled) {
        // Flips only when the requested value differs from the current one, then rebinds every row with
        // the item list as payload.
        if(selectionEnabled != enabled) {
            selectionEnabled = !selectionEnabled;
            notifyItemRangeChanged(0, getItemCount(), items);
        }
    }

    public void bindImage( ImageHolder holder, int position) {
        ImageData image = getImage(position);
        if (image != null) {
            holder.itemRoot.setTag(position);
            holder.itemRoot.setOnClickListener(clickListener);
            // Always loads the full original image with disk caching off; unlike GroupAdapter
            // there is no thumbnail path.
            requestManager.load(image.IMG_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.image);
            bindUserName(image.USER_NAME, holder);
        }
    }

    /**
     * Example: username "" with selectionEnabled false gives inactive views and a disabled check
     * container; "abc" gives activated views and an enabled container whatever selectionEnabled
     * is.
     */
    public final void bindUserName( String username,  ImageHolder holder) {
        boolean story = !TextUtils.isEmpty(username);
        holder.checkContainer.setActivated(story);
        holder.nameText.setActivated(story);
        holder.checkContainer.setEnabled(selectionEnabled || story);
        holder.nameText.setText(username);
    }

    @Override
    public void onClick( View v) {
        if (clickListener != null)
            clickListener.onClick(v);
    }

    /**
     * Views are looked up once per holder; itemRoot is the view with id segment.
     */
    public static class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView nameText;
        public FrameLayout checkContainer;
        public ConstraintLayout itemRoot;

        public ImageHolder( View itemView) {
            super( itemView );
            bindViews(itemView);
        }

        private void bindViews( View itemView) {
            image = itemView.findViewById(R.id.image);
            nameText = itemView.findViewById(R.id.user_name);
            checkContainer = itemView.findViewById(R.id.check_container);
            itemRoot = itemView.findViewById(R.id.segment);
        }
    }
}
