/*
 * Shows images in two columns, with even indices on the left and odd ones on the right.
 * setImageList turns URL strings into ImageData and fills the columns with recycled item views,
 * each tagged with its index. onItemClick drops a deleted item, rebinds the rest into the existing
 * views in the same order, removes the spare view and reports the remaining count. A one-shot
 * layout listener sizes every item as a square based on this view's width. Taps open the viewer,
 * go to a registered listener, or are only logged.
 */
package me.obteno.io.custom.view;


import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.listener.ItemClickListener;
import app.resources2.DimenIds;
import app.text.ViewRecycler;

import java.util.ArrayList;

import me.obteno.io.data.AppNavigator;
import me.obteno.io.net.data.ImageData;
import logging.Logger;
import me.obteno.io.cps.R;
public class ImageListView extends LinearLayout implements ItemClickListener, View.OnClickListener {
    public static final int ITEM_LAYOUT_ID = R.layout.imageListItem;
    /**
     * One instance is passed to every addView call; it starts as wrap-content until the layout
     * listener sets its size and margin.
     */
    public LinearLayout.LayoutParams itemLayoutParams = null;
    public LinearLayout leftColumn;
    public LinearLayout rightColumn;
    /**
     * ImageData in display order; index i sits in column i % 2 at row i / 2, so index 3 is the
     * second view of the right column.
     */
    public ArrayList imageDataList;
    /**
     * Null until setImageList gets a non-empty list, then the caller's own list, so the clear and
     * add calls in onItemClick change the caller's list too.
     */
    public ArrayList originalUrls;
    public ItemClickListener listener;
    public OnClickListener clickListener;
    public boolean openViewerOnClick = false;

    public ImageListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews(context, attrs);
    }

    /**
     * Rebinds from the start instead of removing the tapped view. With five items (left 0, 2, 4;
     * right 1, 3), deleting index 1 leaves four, bound as left 0, 2 and right 1, 3, so
     * leftColumnIdx ends at 2 and the third left view is removed while the right column keeps
     * both.
     */
    @Override
    public void onItemClick(ImageViewBox deletedItem, int remainingItems) {
        // remove(Object) drops the first element equal to the data; if none matches, the rebind
        // below still runs over the unchanged list.
        this.imageDataList.remove(deletedItem.data);
        Logger.i("####", "OnDeleteImage " + deletedItem.data.IMG_ORIGINAL);
        Logger.i("####", "OnDeleteImage B " + this.originalUrls.toString());
        this.originalUrls.clear();
        int i;
        ImageViewBox container;
        int leftColumnIdx = 0;
        int rightColumnIdx = 0;
        // Re-bind the remaining images, alternating between the left and right columns
        for (i = 0; i < this.imageDataList.size(); i++) {
            ImageData data = (ImageData) this.imageDataList.get(i);
            if (i % 2 == 0) {
                container = (ImageViewBox) this.leftColumn.getChildAt(leftColumnIdx++);
            } else {
                container = (ImageViewBox) this.rightColumn.getChildAt(rightColumnIdx++);
            }
            if (container != null) {
                container.setData(data, this);
                // The new index becomes the tag, which onClick sends to the viewer as the tap
                // index.
                container.setTag(i);
            }
            this.originalUrls.add(data.IMG_ORIGINAL);
        }
        Logger.i("####", "OnDeleteImage A " + this.originalUrls.toString());
        if (this.leftColumn.getChildCount() > leftColumnIdx) {
            this.leftColumn.removeViewAt(leftColumnIdx);
        }

        if (this.rightColumn.getChildCount() > rightColumnIdx) {
            this.rightColumn.removeViewAt(rightColumnIdx);
        }

        if (this.listener != null) {
            this.listener.onItemClick(deletedItem, this.originalUrls.size());
        }
    }

    public static LayoutParams getItemLayoutParams(ImageListView view) {
        return view.itemLayoutParams;
    }

    /**
     * Empties the URLs and both columns; imageDataList keeps its items until setImageList clears
     * it.
     */
    public void clearImages() {
        this.originalUrls.clear();
        leftColumn.removeAllViews();
        rightColumn.removeAllViews();
    }

    public final void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.imageListView, this);
        this.leftColumn = this.findViewById(R.id.leftContainer);
        this.rightColumn = this.findViewById(R.id.rightContainer);
        this.imageDataList = new ArrayList();
        this.itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Layouts at zero width are ignored, and the listener stays registered until a
                // width is known.
                if (ImageListView.this.getWidth() != 0) {
                    int widthOfViewableScreen = ImageListView.this.getWidth();
                    float spacing = ImageListView.this.getContext().getResources().getDimension(R.dimen.imageGridSpacing);
                    // The side is half of the width minus one spacing: width 1080 and spacing 24
                    // give (1080 - 24) / 2 = 528.
                    int sx = (int) (((float) widthOfViewableScreen - spacing) / 2.0F);
                    ImageListView.getItemLayoutParams(ImageListView.this).height = sx;
                    ImageListView.getItemLayoutParams(ImageListView.this).width = sx;
                    ImageListView.getItemLayoutParams(ImageListView.this).bottomMargin = (int) spacing;
                    ImageListView.this.removeOnLayoutChangeListener(this);
                }

            }
        });
    }

    /**
     * A null or empty list changes nothing; with a null recycler the list is stored and the data
     * cleared, but the column views are left as they were.
     */
    public void setImageList(ArrayList originalUrls, ViewRecycler viewRecycler) {
        Logger.i("####", "setImageList " + originalUrls + " / " + (viewRecycler != null));
        if (originalUrls != null && !originalUrls.isEmpty()) {
            this.originalUrls = originalUrls;
            this.imageDataList.clear();
            if (viewRecycler != null) {
                viewRecycler.recycleChildren(this.leftColumn, ITEM_LAYOUT_ID);
                viewRecycler.recycleChildren(this.rightColumn, ITEM_LAYOUT_ID);
                for (int i = 0; i < originalUrls.size(); ++i) {
                    ImageViewBox imageViewBox = (ImageViewBox) viewRecycler.obtainView(ITEM_LAYOUT_ID);
                    ImageData imageData = new ImageData((String) originalUrls.get(i));
                    this.imageDataList.add(imageData);
                    imageViewBox.setData(imageData, this);
                    imageViewBox.setOnClickListener(this);
                    imageViewBox.setTag(i);
                    // Alternates columns by index: three URLs give left 0 and 2, right 1.
                    if (i % 2 == 0) {
                        this.leftColumn.addView(imageViewBox, this.itemLayoutParams);
                    } else {
                        this.rightColumn.addView(imageViewBox, this.itemLayoutParams);
                    }
                    Logger.i("####", "setImageList " + imageViewBox.toString());
                }
            }

        }
    }

    public ArrayList<ImageData> getImageDataList() {
        return this.imageDataList;
    }

    /**
     * Handles only ImageViewBox taps; the viewer gets the tag index and the whole data list, and
     * with neither viewer mode nor a listener the tap is only logged.
     */
    @Override
    public void onClick(View view) {
        if (view instanceof ImageViewBox) {
            Logger.i("####", " onClick A " + ((ImageViewBox) view).toString());
            if (this.openViewerOnClick) {
                int tapIndex = (Integer) view.getTag();
                Bundle bundle = new Bundle();
                bundle.putInt("EXTRA_KEY_TAP_INDEX", tapIndex);
                bundle.putSerializable("EXTRA_KEY_DATA_LIST", this.imageDataList);
                AppNavigator.openImageViewPage(this.getContext(), bundle);
            } else if (this.clickListener != null) {
                this.clickListener.onClick(view);
            } else {
                Logger.i("####", "onClick LP " + this.itemLayoutParams.width + " / " + this.itemLayoutParams.bottomMargin);
                Logger.i("####", "LeftContainer " + this.leftColumn.getWidth());
                Logger.i("####", "LeftContainer " + ((ImageViewBox) this.leftColumn.getChildAt(0)).toString());
            }

        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the listener for item taps without calling super, so it is not registered on this
     * layout itself; items keep sending their clicks to onClick.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }
}
