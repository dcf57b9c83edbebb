package app.chart2;

import app.collect.stats.CollectStats;
import app.text.AppUtils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import me.obteno.io.cps.R;

/**
 * Marker that shows the collect rate of a CollectStats entry as a percentage.
 */
public class CollectRateMarkerView extends r2.e_2 {
    public final View rootView;
    public final TextView rateText;

    public CollectRateMarkerView(Context context) {
        super(context, R.layout.rateMarker);
        rootView = findViewById(R.id.markerRoot);
        rateText = findViewById(R.id.rateText);
    }

    @Override
    public void b(s2.i_2 e, u2.c_2 highlight) {
        if (e.a() == null || !(e.a() instanceof CollectStats)) {
            rootView.setVisibility(View.GONE);
        } else {
            CollectStats data = (CollectStats) e.a();
            // The doubled percent sign prints a literal %, so 87.25 shows as a one-decimal value
            // followed by %.
            rateText.setText(String.format("%s%%", AppUtils.formatFloatOneDecimal(data.getCollectRate())));
            rootView.setVisibility(View.VISIBLE);
        }
        super.b(e, highlight);
    }

    @Override
    public B2.c_2 getOffset() {
        return new B2.c_2(-(getWidth() / 2), -getHeight());
    }
}
