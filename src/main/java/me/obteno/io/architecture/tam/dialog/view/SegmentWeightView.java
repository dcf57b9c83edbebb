package me.obteno.io.architecture.tam.dialog.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.WorkplaceUtils;

import me.obteno.io.net.data.SegmentData;

/**
 * One segment's line in the weight dialogs: the segment's name and its weight as a percentage.
 */
public class SegmentWeightView extends LinearLayout {

    public TextView name;
    public TextView weight;

    public SegmentWeightView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        name = new TextView(context);
        weight = new TextView(context);
        addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(weight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(SegmentData segment) {
        name.setText(segment.SEGMENT_NAME);
        weight.setText(WorkplaceUtils.formatPercentage(segment.WEIGHT));
    }
}
