/*
 * Shows the collect rate of the highlighted entry's data object as a percentage in a marker
 * centered above the point, and hides the marker when the entry carries no collect stats.
 */
package app.chart2;

import app.collect.stats.CollectStats;
import app.text.AppUtils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import me.obteno.io.cps.R;

public class CollectRateMarkerView extends MarkerView {
    public final View rootView;
    public final TextView rateText;

    public CollectRateMarkerView(Context context) {
        super(context, R.layout.rateMarker);
        rootView = findViewById(R.id.markerRoot);
        rateText = findViewById(R.id.rateText);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e.getData() == null || !(e.getData() instanceof CollectStats)) {
            rootView.setVisibility(View.GONE);
        } else {
            CollectStats data = (CollectStats) e.getData();
            // The doubled percent sign is the format-string escape for a literal %, so the text
            // reads as the one-decimal rate followed by %.
            rateText.setText(String.format("%s%%", AppUtils.formatFloatOneDecimal(data.getCollectRate())));
            rootView.setVisibility(View.VISIBLE);
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // The bottom center of the marker sits on the highlighted point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
