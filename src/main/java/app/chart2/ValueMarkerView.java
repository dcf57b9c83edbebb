/*
 * Shows the highlighted y value as a whole number with an optional unit suffix, centered above the
 * point. Zero and negative values hide the marker.
 */
package app.chart2;

import app.text.AppUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import me.obteno.io.cps.R;

public class ValueMarkerView extends MarkerView {
    public final LinearLayout container;
    public final TextView valueText;
    public String unit = "";

    public ValueMarkerView(Context context) {
        super(context, R.layout.textMarker);
        container = findViewById(R.id.markerContainer);
        valueText = findViewById(R.id.markerText);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Only positive values are shown: 0.4 shows as 0 after truncation, while 0 or -3 hide the
        // container.
        if (e.getY() > 0) {
            String text = "";
            container.setVisibility(View.VISIBLE);
            container.setBackgroundResource(R.drawable.markerBackground);
            text += AppUtils.formatInt((int) e.getY());
            // An empty or null unit adds nothing, so 42 with unit "%" reads 42%.
            if (!TextUtils.isEmpty(unit)) {
                text += unit;
            }
            valueText.setText(text);
        } else {
            container.setVisibility(View.GONE);
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // The bottom center of the marker sits on the highlighted point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
