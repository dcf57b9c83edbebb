/*
 * Shows up to four image paths in one fixed layout that is inflated once. setData switches slots
 * between visible and invisible instead of re-inflating, and a separate empty panel replaces the
 * content when there is no list. Paths that start with "/files" go through the placeholder loader
 * and all others through the uncached-option loader, each sized to the default cell dimension.
 * Taps report slot indexes 0 to 3 to the listener, and the overflow counter reports 3.
 */
package me.obteno.io.architecture.common.view.image;

import app.callbacks.IndexChangeListener;

import app.di.ResourceIds2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.image.ImageUtils;

import java.util.List;

import app.resources2.DimenIds;
import me.obteno.io.cps.R;

public class IOHorizontalImageView extends ConstraintLayout{
    public Context hostContext;
    public List<String> items;
    public ImageView firstImage, secondImage, thirdImage, fourthImage;
    public TextView overflowText;
    public ConstraintLayout contentLayout;
    public LinearLayout emptyLayout;
    public IndexChangeListener listener;
    public IOHorizontalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every child view is looked up here, so setData and showEmptyState can be called right
        // after construction.
        initViews(context);
    }
    private void initViews(Context context) {
        hostContext = context;
        View rootView;
        rootView = LayoutInflater.from(context).inflate(R.layout.horizontalImages, this);
        contentLayout = rootView.findViewById(R.id.imagesContent);
        emptyLayout = rootView.findViewById(R.id.imagesEmpty);

        overflowText = rootView.findViewById(R.id.overflowCount);
        fourthImage = rootView.findViewById(R.id.image4);
        thirdImage = rootView.findViewById(R.id.image3);
        secondImage = rootView.findViewById(R.id.image2);
        firstImage = rootView.findViewById(R.id.image1);
    }

    /**
     * A tap on the overflow counter reports index 3, the same as a tap on the fourth image.
     */
    private void onOverflowClick(View view) {
        if (listener != null) {
            listener.onIndexChanged(3);
        }
    }

    private void onFourthImageClick(View view) {
        if (listener != null) {
            listener.onIndexChanged(3);
        }
    }

    private void onThirdImageClick(View view) {
        if (listener != null) {
            listener.onIndexChanged(2);
        }
    }

    private void onSecondImageClick(View view) {
        if (listener != null) {
            listener.onIndexChanged(1);
        }
    }

    /**
     * Clears, in place, the list last passed to setData. Because that list's reference is kept,
     * the caller's list is emptied as well.
     */
    public void showEmptyState(){
        contentLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        if (items!=null){
            items.clear();
        }

    }

    public final void onFirstImageClick(View view) {
        if (listener != null) {
            listener.onIndexChanged(0);
        }
    }

    public void setData(List<String> items) {
        //Show empty layout if image data is not present
        contentLayout.setVisibility(View.GONE);
        // Both panels are hidden first so that exactly one is shown below. A non-null empty list
        // shows the content panel with every slot invisible.
        emptyLayout.setVisibility(View.GONE);
        if (items == null) {
            emptyLayout.setVisibility(VISIBLE);
            return;
        }
        contentLayout.setVisibility(View.VISIBLE);
        // Skips reloading when a different list object has every element equal to the current
        // list; elements must be non-null.
        if (this.items != null && this.items != items && this.items.size() == items.size()) {
            boolean same = true;
            for (int i = 0; i < items.size(); i++) {
                same = items.get(i).equals(this.items.get(i));
                if (!same) {
                    break;
                }
            }
            if (same) {
                // An early return leaves the slots, their listeners and the counter as the last
                // full load set them.
                return;
            }
        }

        int count = items.size();

        if (count > 4) {
            overflowText.setVisibility(VISIBLE);
            // The counter appears only above four paths and shows count minus 3: seven paths give
            // "+4", the fourth image plus the three that have no slot.
            overflowText.setText("+" + (count - 3));
            overflowText.setOnClickListener((v) -> onOverflowClick(v));
        } else {
            overflowText.setVisibility(View.GONE);
        }

        // Every slot is reset before the first count slots are shown again, so a shorter list
        // hides slots left over from a longer one. INVISIBLE keeps their space.
        fourthImage.setVisibility(View.INVISIBLE);
        thirdImage.setVisibility(View.INVISIBLE);
        secondImage.setVisibility(View.INVISIBLE);
        firstImage.setVisibility(View.INVISIBLE);
        // The default cell dimension, in pixels, is the target size passed to both loaders.
        int size = hostContext.getResources().getDimensionPixelSize(R.dimen.DefaultCellSize);

        // These checks are cumulative rather than exclusive: count 2 enters only the blocks for
        // slots two and one, and any count of four or more fills all four.
        if (count >= 4) {

            fourthImage.setVisibility(View.VISIBLE);
            if (items.get(3).startsWith("/files")) ImageUtils.loadRoundedImageWithPlaceholder(getContext(), items.get(3), fourthImage, true, size);
            else ImageUtils.loadRoundedImageUncachedOption(getContext(), items.get(3),fourthImage, true, size);
            fourthImage.setOnClickListener((v) -> onFourthImageClick(v));

        }

        if (count >= 3) {
            thirdImage.setVisibility(View.VISIBLE);
            if (items.get(2).startsWith("/files")) ImageUtils.loadRoundedImageWithPlaceholder(getContext(), items.get(2), thirdImage, true, size);
            else ImageUtils.loadRoundedImageUncachedOption(getContext(), items.get(2), thirdImage,true, size);
            thirdImage.setOnClickListener((v) -> onThirdImageClick(v));
        }

        if (count >= 2) {
            secondImage.setVisibility(View.VISIBLE);
            if (items.get(1).startsWith("/files")) ImageUtils.loadRoundedImageWithPlaceholder(getContext(), items.get(1), secondImage, true, size);
            else ImageUtils.loadRoundedImageUncachedOption(getContext(), items.get(1), secondImage, true, size);
            secondImage.setOnClickListener((v) -> onSecondImageClick(v));
        }
        if (count >= 1) {
            firstImage.setVisibility(View.VISIBLE);
            if (items.get(0).startsWith("/files")) ImageUtils.loadRoundedImageWithPlaceholder(getContext(), items.get(0), firstImage, true, size);
            else ImageUtils.loadRoundedImageUncachedOption(getContext(), items.get(0),firstImage, true, size);
            firstImage.setOnClickListener((v) -> onFirstImageClick(v));
        }

        // The caller's list reference is stored and is not copied.
        this.items = items;
    }

    public void setListener(IndexChangeListener listener) {
        this.listener = listener;
    }
}
