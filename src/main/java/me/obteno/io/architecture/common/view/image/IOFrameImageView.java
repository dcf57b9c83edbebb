/*
 * Shows up to four images from a list of paths, building a layout for one, two, three or four
 * slots and reporting a tap on a slot to the listener as its index 0 to 3. setData rebuilds the
 * child views only when the list's contents change. When there are more than four paths, the
 * fourth slot carries a counter of the remaining ones.
 */
package me.obteno.io.architecture.common.view.image;

import app.callbacks.IndexChangeListener;

import app.di.ResourceIds2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.image.ImageUtils;

import java.util.List;
import me.obteno.io.cps.R;

public class IOFrameImageView extends ConstraintLayout {
    public Context hostContext;
    public List<String> items;

    /**
     * Receives the tapped slot index; while it is null, taps do nothing.
     */
    public IndexChangeListener listener;
    // Image slots, filled from the first four items
    public ImageView firstImage, secondImage, thirdImage, fourthImage;

    public TextView overflowText;

    public IOFrameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        storeContext(context);
    }

    private void storeContext(Context context) {
        hostContext = context;
    }

    public final void onFourthImageClick(View view) {
        if (listener != null) {
            listener.onIndexChanged(3);
        }
    }

    public final void onThirdImageClick(View view) {
        if (listener != null) {
            listener.onIndexChanged(2);
        }
    }

    public final void onSecondImageClick(View view) {
        if (listener != null) {
            listener.onIndexChanged(1);
        }
    }

    public final void onFirstImageClick(View view) {
        if (listener != null) {
            listener.onIndexChanged(0);
        }
    }

    /**
     * A null list is ignored and the current views are kept. When the list has the same size as
     * the stored one, the elements are compared with equals in order, so they must not be null; a
     * full match only makes this view visible again.
     */
    public void setData(List<String> items) {
        if (items == null) {
            return;
        } else if (this.items != null && this.items.size() == items.size()) {
            // same data
            boolean same = true;
            for (int i = 0; i < items.size(); i++) {
                same = items.get(i).equals(this.items.get(i));
                if (!same) {
                    break;
                }
            }
            if (same) {
                setVisibility(VISIBLE);
                return;
            }
        }
        // Clears the previous slot layout so that exactly one frame layout is attached after each
        // rebuild.
        removeAllViews();

        int count = items.size();
        // More than four paths still use the four-slot layout; for example, seven paths give count
        // 4.
        count = count > 4 ? 4 : count;
        switch (count) {
            case 1:
                LayoutInflater.from(hostContext).inflate(R.layout.frameImages1, this);
                break;
            case 2:
                LayoutInflater.from(hostContext).inflate(R.layout.frameImages2, this);
                break;
            case 3:
                LayoutInflater.from(hostContext).inflate(R.layout.frameImages3, this);
                break;
            case 4:
                LayoutInflater.from(hostContext).inflate(R.layout.frameImages4, this);
                break;
            // An empty list hides this view and returns before the stored list is replaced.
            default:
                setVisibility(GONE);
                return;
        }
        setVisibility(VISIBLE);
        // The cases have no break, so each one falls through to the lower slots: count 3 fills
        // slots three, two and one.
        switch (count) {
            case 4:
                fourthImage = findViewById(R.id.image4);
                // The overflow counter is looked up only here, so only the four-slot layout has to
                // provide it.
                overflowText = findViewById(R.id.overflowCount);
                ImageUtils.loadRoundedImageWithPlaceholder(getContext(), items.get(3), fourthImage, true, -1);
                if (items.size() > 4) {
                    overflowText.setVisibility(VISIBLE);
                    // With count fixed at 4, seven paths show "+4": the fourth image plus the
                    // three that have no slot.
                    overflowText.setText("+" + (items.size() - count + 1));
                } else {
                    overflowText.setVisibility(View.GONE);
                }
                fourthImage.setOnClickListener((v) -> onFourthImageClick(v));
            case 3:
                thirdImage = findViewById(R.id.image3);
                ImageUtils.loadRoundedImageWithPlaceholder(getContext(), items.get(2), thirdImage, true, -1);
                thirdImage.setOnClickListener((v) -> onThirdImageClick(v));
            case 2:
                secondImage = findViewById(R.id.image2);
                ImageUtils.loadRoundedImageWithPlaceholder(getContext(), items.get(1), secondImage, true, -1);
                secondImage.setOnClickListener((v) -> onSecondImageClick(v));
            case 1:
                firstImage = findViewById(R.id.image1);
                ImageUtils.loadRoundedImageWithPlaceholder(getContext(), items.get(0), firstImage, true, -1);
                firstImage.setOnClickListener((v) -> onFirstImageClick(v));
        }
        // The list reference is kept for the next comparison. Passing the same list object again
        // therefore always matches, even after it has been changed.
        this.items = items;
    }

    public void setListener(IndexChangeListener listener) {
        this.listener = listener;
    }
}
