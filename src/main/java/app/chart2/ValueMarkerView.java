package app.chart2;

import app.text.AppUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import me.obteno.io.cps.R;

/**
 * Marker that shows an entry's y value as an integer with an optional unit.
 */
public class ValueMarkerView extends r2.e_2 {
    public final LinearLayout container;
    public final TextView valueText;
    public String unit = "";

    public ValueMarkerView(Context context) {
        super(context, R.layout.textMarker);
        container = findViewById(R.id.markerContainer);
        valueText = findViewById(R.id.markerText);
    }

    @Override
    public void b(s2.i_2 e, u2.c_2 highlight) {
        // Only positive values show the marker; zero or negative values hide it.
        if (e.c() > 0) {
            String text = "";
            container.setVisibility(View.VISIBLE);
            container.setBackgroundResource(R.drawable.markerBackground);
            // The value is truncated, so 12.9 shows as 12 before the unit.
            text += AppUtils.formatInt((int) e.c());
            if (!TextUtils.isEmpty(unit)) {
                text += unit;
            }
            valueText.setText(text);
        } else {
            container.setVisibility(View.GONE);
        }
        super.b(e, highlight);
    }

    @Override
    public B2.c_2 getOffset() {
        return new B2.c_2(-(getWidth() / 2), -getHeight());
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
