/*
 * Shows the highlighted value on a card that is tinted, along with its arrow icon, in the color of
 * the highlighted data set. Tinting needs the chart passed to the two-argument constructor;
 * without it the card keeps its layout colors. Stacked bar entries show the selected segment as a
 * one-decimal percentage and skip tinting.
 */
package app.chart2;

import app.datetime.DateTimeUtils;
import app.text.AppUtils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import me.obteno.io.cps.R;

public class ColorCardMarkerView extends MarkerView {
    public View rootView;
    public CardView cardView;
    public TextView valueText;
    public ImageView iconView;
    public int type = 0;
    public BarLineChartBase<?> chart;

    /**
     * Without a chart reference, refreshContent never tints the card.
     */
    public ColorCardMarkerView(Context context) {
        super(context, R.layout.cardMarker);
        initViews();
    }

    public ColorCardMarkerView(Context context, BarLineChartBase<?> chart) {
        super(context, R.layout.cardMarker);
        this.chart = chart;
        initViews();
    }

    public final void initViews() {
        rootView = findViewById(R.id.markerRoot);
        cardView = findViewById(R.id.cardView);
        valueText = findViewById(R.id.valueText);
        iconView = findViewById(R.id.arrowImage);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Reset to visible because a previous stacked refresh may have hidden it.
        rootView.setVisibility(View.VISIBLE);

        if (e instanceof BarEntry && ((BarEntry) e).isStacked()) {
            float[] vals = ((BarEntry) e).getYVals();
            int i = highlight.getStackIndex();
            if (vals.length > i) {
                // Stack index -1 takes the last value. An index past the array end hides the
                // marker instead.
                float val = i == -1 ? vals[vals.length - 1] : vals[i];
                String str = AppUtils.formatFloatOneDecimal(val) + "%";
                valueText.setText(str);
                super.refreshContent(e, highlight);
                return;
            } else {
                rootView.setVisibility(View.GONE);
                super.refreshContent(e, highlight);
                return;
            }
        }

        // Types: 0 shows the truncated integer, 1 a float, 2 the date-time decimal format. Other
        // types keep the previous text.
        switch (type) {
            case 0:
                valueText.setText(AppUtils.formatInt((int) e.getY()));
                break;
            case 1:
                valueText.setText(AppUtils.formatFloat(e.getY()));
                break;
            case 2:
                valueText.setText(DateTimeUtils.formatDecimal(e.getY()));
                break;
        }

        Chart<?> barChart = chart;

        // Tint the card and its arrow with the highlighted data set's color
        if (barChart != null && barChart.getData() != null) {
            // An index with no data set leaves the last tint in place.
            if (chart.getData().getDataSetByIndex(highlight.getDataSetIndex()) != null) {
                int color = chart.getData().getDataSetByIndex(highlight.getDataSetIndex()).getColor();
                cardView.setCardBackgroundColor(color);
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.markerArrow);
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                iconView.setBackground(drawable);
            }
        }

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // The marker is centered horizontally on the point, with its vertical middle 20 pixels
        // above it.
        return new MPPointF(-(getWidth() / 2), (-getHeight() / 2) - 20);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTextSize(float value) {
        valueText.setTextSize(value);
    }
}
