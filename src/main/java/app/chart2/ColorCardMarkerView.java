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
import me.obteno.io.cps.R;

/**
 * Card marker whose text format depends on type and whose color follows the highlighted data set.
 */
public class ColorCardMarkerView extends r2.e_2 {
    public View rootView;
    public CardView cardView;
    public TextView valueText;
    public ImageView iconView;
    public int type = 0;
    public q2.a_2 chart;

    public ColorCardMarkerView(Context context) {
        super(context, R.layout.cardMarker);
        initViews();
    }

    public ColorCardMarkerView(Context context, q2.a_2 chart) {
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
    public void b(s2.i_2 e, u2.c_2 highlight) {
        rootView.setVisibility(View.VISIBLE);

        // Stacked entries show the highlighted segment as a one-decimal percentage and skip the
        // type switch and tinting.
        if (e instanceof s2.c_2 && ((s2.c_2) e).n()) {
            float[] vals = ((s2.c_2) e).m();
            int i = highlight.f();
            if (vals.length > i) {
                // A stack index of -1 falls back to the last segment.
                float val = i == -1 ? vals[vals.length - 1] : vals[i];
                String str = AppUtils.formatFloatOneDecimal(val) + "%";
                valueText.setText(str);
                super.b(e, highlight);
                return;
            } else {
                rootView.setVisibility(View.GONE);
                super.b(e, highlight);
                return;
            }
        }

        // type 0 prints an integer, 1 a float, 2 a decimal through DateTimeUtils; other values
        // leave the old text.
        switch (type) {
            case 0:
                valueText.setText(AppUtils.formatInt((int) e.c()));
                break;
            case 1:
                valueText.setText(AppUtils.formatFloat(e.c()));
                break;
            case 2:
                valueText.setText(DateTimeUtils.formatDecimal(e.c()));
                break;
        }

        q2.b_2 barChart = chart;

        // Tint the card and its arrow with the highlighted data set's color
        if (barChart != null && barChart.getData() != null) {
            if (((s2.d_2) chart.getData()).e(highlight.c()) != null) {
                int color = ((w2.b_2) ((s2.d_2) chart.getData()).e(highlight.c())).getColor();
                cardView.setCardBackgroundColor(color);
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.markerArrow);
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                iconView.setBackground(drawable);
            }
        }

        super.b(e, highlight);
    }

    @Override
    public B2.c_2 getOffset() {
        // Centers horizontally and lifts the card by half its height plus 20 pixels.
        return new B2.c_2(-(getWidth() / 2), (-getHeight() / 2) - 20);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTextSize(float value) {
        valueText.setTextSize(value);
    }
}
