/*
 * Draws a value tooltip as a custom-painted speech bubble whose pointer and placement follow where
 * the point lies across the chart width. getOffsetForDrawingAtPoint and draw use the same three
 * horizontal cases (near the right edge, past half the bubble width, near the left edge), so the
 * outline and the inflated content stay together. refreshContent fills the value text by type and,
 * when the x label would not fit in two ellipsized lines, inserts a separate label view at the top
 * of the container.
 */
package app.chart2;

import app.datetime.DateTimeUtils;
import app.text.AppUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import me.obteno.io.IOApp;
import me.obteno.io.cps.R;

public class BubbleMarkerView extends MarkerView {

    public int pendingIndex = -1;
    public int  type = 0;
    /**
     * Data set index of the latest highlight, rewritten on every refresh.
     */
    public int lastDataSetIndex;

    /**
     * Maps an entry's x value to its label text. It, textPaint and ellipsizeWidth are used without
     * checks on every non-stacked refresh, so they must be set first.
     */
    public ValueFormatter valueFormatter;

    public View rootView;
    public final TextView valueText;
    public final LinearLayout container;
    public TextPaint textPaint;
    public int ellipsizeWidth;
    public int tooltipColor = IOApp.themeColor01;

    public BubbleMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        rootView = findViewById(R.id.markerRoot);

        valueText = findViewById(R.id.valueText);
        container = findViewById(R.id.markerContainer);
    }

    /**
     * Draws the bubble outline at the offset from getOffsetForDrawingAtPoint so shape and content
     * stay aligned.
     */
    @Override
    public void draw(Canvas c, float screenX, float screenY) {
        Paint strokePaint = new Paint();
        strokePaint.setStrokeWidth(0f);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setColor(tooltipColor);

        Paint solidFillPaint = new Paint();
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        solidFillPaint.setStyle(Paint.Style.FILL);
        solidFillPaint.setColor(tooltipColor);

        View mChartView = getChartView();
        float width = getWidth();
        float height = getHeight();

        MPPointF off = getOffsetForDrawingAtPoint(screenX, screenY);

        int save = c.save();

        Path tooltipPath = new Path();
        tooltipPath = new Path();
        // The path is built in marker-local coordinates, starting along the top edge with 10-pixel
        // chamfered corners.
        tooltipPath.moveTo(10f, 0f);
        tooltipPath.lineTo(width - 10f, 0f);
        tooltipPath.lineTo(width, 10f);

        // The pointer sits at the right edge, the center or the left edge depending on the position
        if (screenX > mChartView.getWidth() - width) {
            tooltipPath.lineTo(width - 17f, height);
            // The pointer tip lies 20 pixels below the bubble body, within the 30-pixel gap set in
            // getOffsetForDrawingAtPoint.
            tooltipPath.lineTo(width - 15f - 17f, height + 30f - 10f);
            tooltipPath.lineTo(width - 30f - 17f, height + 0f);
            tooltipPath.lineTo(10f, height + 0f);
        } else {
            tooltipPath.lineTo(width - 10f, height + 0f);
            // Middle case: the bubble is shifted left by half its width, so the tip at width/2
            // lands directly above screenX.
            if (screenX > width / 2) {
                tooltipPath.lineTo(width / 2f + 15f, height + 0f);
                tooltipPath.lineTo(width / 2f, height + 30f - 10f);
                tooltipPath.lineTo(width / 2f - 15f, height + 0f);
                tooltipPath.lineTo(10f, height + 0f);
            } else {
                // Left case: the bubble starts at the point, and the pointer spans x 17 to 47 with
                // its tip at 32, ending in a chamfer down the left side.
                tooltipPath.lineTo(47f, height + 0f);
                tooltipPath.lineTo(32f, height + 30f - 10f);
                tooltipPath.lineTo(17f, height + 0f);

                tooltipPath.lineTo(0f, height - 10f);
            }
        }
        tooltipPath.lineTo(10f, 0f);

        // Moves the outline to screen space with the same offset used for the content below.
        tooltipPath.offset(screenX + off.x, screenY + off.y);

        c.drawPath(tooltipPath, solidFillPaint);
        c.drawPath(tooltipPath, strokePaint);

        // The translation lets View.draw paint the inflated layout inside the outline. Restoring
        // to the saved count removes it before the chart keeps drawing.
        c.translate(screenX + off.x, screenY + off.y);
        draw(c);
        c.restoreToCount(save);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);

        lastDataSetIndex = highlight.getDataSetIndex();
        rootView.setVisibility(View.VISIBLE);

        // Stacked bars skip the type switch and label handling and always show one decimal.
        if (e instanceof BarEntry && ((BarEntry) e).isStacked()) {
            float[] vals = ((BarEntry) e).getYVals();
            int i = highlight.getStackIndex();
            if (vals.length > i) {
                // Stack index -1 takes the last value: for values {3, 5}, index -1 or 1 gives 5,
                // and index 2 hides the marker.
                float val = i == -1 ? vals[vals.length - 1] : vals[i];
                valueText.setText(AppUtils.formatFloatOneDecimal(val));
                super.refreshContent(e, highlight);
                return;
            } else {
                rootView.setVisibility(View.GONE);
                super.refreshContent(e, highlight);
                return;
            }
        }

        // Types: 0 shows the truncated integer (12.7 shows as 12), 1 a float, 2 the date-time
        // decimal format, 3 one decimal with a percent sign. Any other type keeps the previous
        // text.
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
            case 3:
                valueText.setText(AppUtils.formatFloatOneDecimal(e.getY()) + "%");
                break;
        }

        // A label view added at index 0 by an earlier refresh is removed first, so at most one
        // label is ever shown.
        if (container.getChildCount() > 1) {
            container.removeViewAt(0);
        }

        // Dynamically handle labels based on string length
        String text = valueFormatter.getFormattedValue((int) e.getX());

        // The label is laid out centered in ellipsizeWidth pixels with at most two lines, ending
        // in an ellipsis when cut.
        final StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, ellipsizeWidth)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setEllipsizedWidth(ellipsizeWidth)
                .setMaxLines(2)
                .build();

        // Add a separate label view when the text would be truncated within two lines
        if (!TextUtils.equals(text, layout.getText())) {
            container.addView(createLabelView(valueFormatter.getFormattedValue((int) e.getX())), 0);
        }

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();
        View mChartView = getChartView();
        float width = getWidth();

        // Leaves a 30-pixel gap between the bubble body and the point for the pointer.
        offset.y = -getHeight() - 30 - 0;
        // Example with a 1000-pixel chart and a 200-pixel bubble: at x 900 the offset is -200, at
        // x 150 it is -100, and at x 80 it is 0.
        if (posX > mChartView.getWidth() - width) {
            offset.x = -width;
        } else {
            offset.x = 0f;

            if (posX > width / 2) {
                offset.x = -(width / 2f);
            }
        }

        return offset;
    }

    public final View createLabelView(String text) {
        // Inflated against the container so its layout params apply, but not attached; the caller
        // inserts it.
        View labelView = LayoutInflater.from(getContext()).inflate(R.layout.markerLabel, container, false);
        TextView labelText = labelView.findViewById(R.id.labelText);
        labelText.setText(text);
        return labelView;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public void setTooltipColor(int tooltipColor) {
        this.tooltipColor = tooltipColor;
    }

    public void setType(int type) {
        this.type = type;
    }
}
