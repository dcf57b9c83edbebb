/*
 * Provides a bar chart view that draws its bars, shadows and highlights with rounded corners, and
 * draws four-segment stacked bars with overlapping joins and a placeholder for entries whose
 * segments are all empty. The constructor reads a corner radius from the ScheduleBarChart
 * styleable and installs a RoundedBarRenderer with it; setRadius replaces the renderer the same
 * way. The renderer is an inner class, so it reads the outer monthly flag at draw time to size the
 * placeholder, and setMonthly takes effect on the next draw. When a parent is given through
 * setParent, touch dispatch asks that parent not to intercept events from finger down until finger
 * up.
 */
package me.obteno.io.architecture.common.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.Range;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import app.resources2.StyleableIds;

import me.obteno.io.IOApp;
import me.obteno.io.shared.attendance.AttendanceData;

import me.obteno.io.cps.R;

public class ScheduleBarChart extends BarChart {

    /**
     * Chooses the placeholder height for stacked entries with no filled segment: 8 px when true,
     * 16 px when false.
     */
    public boolean monthly = false;

    /**
     * Optional; while null, touch dispatch changes nothing about parent interception.
     */
    public ViewGroup parentGroup;

    public ScheduleBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Reads the styleable attributes from the theme with no default style attribute and no
        // default style resource.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ScheduleBarChart, 0, 0);
        try {
            // A missing attribute yields 0, and a 0 radius makes every drawRoundRect call draw
            // square corners.
            setRadius(typedArray.getDimensionPixelSize(R.styleable.ScheduleBarChart_radius, 0));
        } finally {
            // Sits in finally so the TypedArray is recycled even if building the renderer throws.
            typedArray.recycle();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On finger down the parent is told not to intercept, so a scrolling container cannot take
        // over a drag that the chart is handling; on finger up interception is allowed again.
        if(parentGroup != null) {
            if ((ev.getAction() == MotionEvent.ACTION_DOWN)) {
                parentGroup.requestDisallowInterceptTouchEvent(true);
            } else if ((ev.getAction() == MotionEvent.ACTION_UP)) {
                parentGroup.requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setMonthly(boolean monthly) {
        this.monthly = monthly;
    }

    public void setParent(ViewGroup parentGroup) {
        this.parentGroup = parentGroup;
    }

    public void setRadius(int radius) {
        // Builds a whole new renderer on each call rather than changing the radius of the current
        // one, so any state kept in the old renderer is dropped.
        setRenderer(new RoundedBarRenderer(this, getAnimator(), getViewPortHandler(), radius));
    }

    /**
     * Draws the same bars as the base renderer, but with canvas.drawRoundRect in place of plain
     * rectangles, and adds special segment handling for stacked data sets.
     */
    public class RoundedBarRenderer extends BarChartRenderer {

        /**
         * Corner radius in pixels, used for both the x and y radius of every rounded rectangle.
         */
        public int radius;
        /**
         * Reusable rectangle for shadow bars, so no RectF is allocated per entry during drawing.
         */
        public RectF bounds = new RectF();

        public RoundedBarRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler, int radius) {
            super(chart, animator, viewPortHandler);
            this.radius = radius;
        }

        /**
         * Highlight pass. Only data sets with highlighting enabled and entries passing the
         * isInBoundsX(...) check are marked.
         */
        @Override
        public void drawHighlighted(Canvas canvas, Highlight[] indices) {
            BarData barData = mChart.getBarData();
            for (Highlight high : indices) {
                IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());

                if (set == null || !set.isHighlightEnabled())
                    continue;

                BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
                if (!isInBoundsX(e, set)) continue;

                Transformer trans = mChart.getTransformer(set.getAxisDependency());

                mHighlightPaint.setColor(set.getHighLightColor());
                mHighlightPaint.setAlpha(set.getHighLightAlpha());

                // A highlight counts as stacked only when it names a stack index and the entry
                // really holds stack values.
                boolean isStack = high.getStackIndex() >= 0 && e.isStacked();

                final float y1;
                final float y2;

                if (isStack) {
                    // With full-bar highlighting the span runs from the positive sum down to the
                    // negated negative sum, so the whole stack is covered; otherwise only the
                    // range of the selected segment is used.
                    if (mChart.isHighlightFullBarEnabled()) {
                        y1 = e.getPositiveSum();
                        y2 = -e.getNegativeSum();
                    } else {
                        Range range = e.getRanges()[high.getStackIndex()];
                        y1 = range.from;
                        y2 = range.to;
                    }
                } else {
                    // A plain bar is highlighted from its value down to the zero line.
                    y1 = e.getY();
                    y2 = 0.f;
                }
                // Passes half the bar width because the rectangle is built as x minus and x plus
                // that half-width, then converted to pixels into mBarRect.
                prepareBarHighlight(e.getX(), y1, y2, barData.getBarWidth() / 2f, trans);
                // Stores the drawn position on the Highlight before the rectangle is painted.
                setHighlightDrawPos(high, mBarRect);

                canvas.drawRoundRect(mBarRect, radius, radius, mHighlightPaint);
            }
        }

        @Override
        public void drawDataSet(Canvas canvas, IBarDataSet dataSet, int index) {
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

            mBarBorderPaint.setColor(dataSet.getBarBorderColor());
            // The border width is given in dp and converted to pixels here; a width of 0 turns
            // border drawing off for the whole data set.
            mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));

            final boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;

            // draw the bar shadow before the values
            if (mChart.isDrawBarShadowEnabled()) {
                mShadowPaint.setColor(dataSet.getBarShadowColor());

                BarData barData = mChart.getBarData();

                final float barWidth = barData.getBarWidth() / 2.0f;
                // Limits shadows to the share of entries revealed by the x animation phase; for
                // example, 10 entries at phase 0.35 give ceil(3.5) = 4 shadows, and min keeps the
                // count from going past the entry count.
                final int count = Math.min((int) Math.ceil((float) (dataSet.getEntryCount()) * mAnimator.getPhaseX()), dataSet.getEntryCount());

                for (int i = 0; i < count; i++) {
                    BarEntry e = dataSet.getEntryForIndex(i);
                    float x = e.getX();

                    bounds.left = x - barWidth;
                    bounds.right = x + barWidth;

                    // Converts bounds from value space to pixels in place; top and bottom are set
                    // after this, so any leftover vertical values do not matter.
                    trans.rectValueToPixel(bounds);

                    // Bars whose right edge is left of the viewport are skipped, and the loop
                    // stops at the first bar whose left edge is past the right edge, so no bar
                    // after it gets a shadow.
                    if (!mViewPortHandler.isInBoundsLeft(bounds.right))
                        continue;

                    if (!mViewPortHandler.isInBoundsRight(bounds.left))
                        break;

                    // Shadows always fill the full content height, whatever the entry value.
                    bounds.top = mViewPortHandler.contentTop();
                    bounds.bottom = mViewPortHandler.contentBottom();

                    canvas.drawRoundRect(bounds, radius, radius, mShadowPaint);
                }
            }

            // initialize the buffer
            BarBuffer buffer = mBarBuffers[index];
            // The buffer has to be configured in this order before feed, which writes four floats
            // per rectangle (left, top, right, bottom) in value space.
            buffer.setPhases(mAnimator.getPhaseX(), mAnimator.getPhaseY());
            buffer.setDataSet(index);
            buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
            buffer.setBarWidth(mChart.getBarData().getBarWidth());
            buffer.feed(dataSet);

            // Converts the buffer to pixel coordinates in place, so every later index read uses
            // pixels.
            trans.pointValuesToPixel(buffer.buffer);

            // With a single colour the paint is set once here; otherwise each rectangle sets its
            // own colour from its rectangle index.
            final boolean isSingleColor = dataSet.getColors().size() == 1;

            if (isSingleColor) {
                mRenderPaint.setColor(dataSet.getColor());
            }

            if (!dataSet.isStacked()) {

                // Each bar takes four floats, so j / 4 is the bar index used for colours and
                // gradients; for example, j = 8 is bar 2.
                for (int j = 0; j < buffer.size(); j += 4) {

                    if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2]))
                        continue;

                    if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j]))
                        break;

                    if (!isSingleColor) {
                        // Set the color for the currently drawn value.
                        mRenderPaint.setColor(dataSet.getColor(j / 4));
                    }

                    // Builds a vertical gradient from the bar bottom (start colour) to its top
                    // (end colour); when per-bar gradient colours also exist, the next block
                    // replaces this shader.
                    if(dataSet.getGradientColor() != null) {
                        GradientColor gradientColor = dataSet.getGradientColor();
                        mRenderPaint.setShader(new LinearGradient(buffer.buffer[j], buffer.buffer[j + 3],
                                buffer.buffer[j], buffer.buffer[j + 1], gradientColor.getStartColor(),
                                gradientColor.getEndColor(), Shader.TileMode.MIRROR));
                    }

                    if(dataSet.getGradientColors() != null) {
                        mRenderPaint.setShader(new LinearGradient(buffer.buffer[j], buffer.buffer[j + 3],
                                buffer.buffer[j], buffer.buffer[j + 1], dataSet.getGradientColor(j / 4).getStartColor(),
                                dataSet.getGradientColor(j / 4).getEndColor(), Shader.TileMode.MIRROR));
                    }

                    // The border is drawn after the fill, so it sits on top of it.
                    canvas.drawRoundRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2],
                            buffer.buffer[j + 3], radius, radius, mRenderPaint);

                    if (drawBorder) {
                        canvas.drawRoundRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2],
                                buffer.buffer[j + 3], radius, radius, mBarBorderPaint);
                    }
                }
            } else {

                // Steps 16 floats per entry, which relies on every entry having exactly four stack
                // values, each a 4-float rectangle; colour indices stay per rectangle, so entry k
                // uses colours 4k to 4k + 3.
                for (int j = 0; j < buffer.size(); j += 16) {

                    if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2]))
                        continue;

                    if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j]))
                        break;

                    // Segment 0 uses colour index j / 4; for the second entry (j = 16) that is
                    // index 4.
                    if (!isSingleColor) {
                        // Set the color for the currently drawn value.
                        mRenderPaint.setColor(dataSet.getColor(j / 4));
                    }

                    if(dataSet.getGradientColor() != null) {
                        GradientColor gradientColor = dataSet.getGradientColor();
                        mRenderPaint.setShader(new LinearGradient(buffer.buffer[j], buffer.buffer[j + 3],
                                buffer.buffer[j], buffer.buffer[j + 1], gradientColor.getStartColor(),
                                gradientColor.getEndColor(), Shader.TileMode.MIRROR));
                    }

                    if(dataSet.getGradientColors() != null) {
                        mRenderPaint.setShader(new LinearGradient(buffer.buffer[j], buffer.buffer[j + 3],
                                buffer.buffer[j], buffer.buffer[j + 1], dataSet.getGradientColor(j / 4).getStartColor(),
                                dataSet.getGradientColor(j / 4).getEndColor(), Shader.TileMode.MIRROR));
                    }

                    // Always 0, so segment 0 is drawn at its exact buffered position.
                    float addY = 0f;

                    canvas.drawRoundRect(buffer.buffer[j], buffer.buffer[j + 1] + addY, buffer.buffer[j + 2],
                            buffer.buffer[j + 3] + addY, radius, radius, mRenderPaint);

                    if (drawBorder) {
                        canvas.drawRoundRect(buffer.buffer[j], buffer.buffer[j + 1] + addY, buffer.buffer[j + 2],
                                buffer.buffer[j + 3] + addY, radius, radius, mBarBorderPaint);
                    }

                    // A segment whose top equals its bottom has zero height, for example a stack
                    // value of 0.
                    boolean is00 = buffer.buffer[j + 1] == buffer.buffer[j + 3];

                    // Segment 1 is drawn next, using the following colour index; at j = 16 that is
                    // index 5.
                    if (!isSingleColor) {
                        // Set the color for the currently drawn value.
                        mRenderPaint.setColor(dataSet.getColor((j + 4) / 4));
                    }

                    if(dataSet.getGradientColor() != null) {
                        GradientColor gradientColor = dataSet.getGradientColor();
                        mRenderPaint.setShader(new LinearGradient(buffer.buffer[j + 4], buffer.buffer[j + 7],
                                buffer.buffer[j + 4], buffer.buffer[j + 5], gradientColor.getStartColor(),
                                gradientColor.getEndColor(), Shader.TileMode.MIRROR));
                    }

                    if(dataSet.getGradientColors() != null) {
                        mRenderPaint.setShader(new LinearGradient(buffer.buffer[j + 4], buffer.buffer[j + 7],
                                buffer.buffer[j + 4], buffer.buffer[j + 5], dataSet.getGradientColor((j + 4) / 4).getStartColor(),
                                dataSet.getGradientColor((j + 4) / 4).getEndColor(), Shader.TileMode.MIRROR));
                    }

                    addY = 0f;

                    canvas.drawRoundRect(buffer.buffer[j + 4], buffer.buffer[j + 5] + addY, buffer.buffer[j + 6],
                            buffer.buffer[j + 7] + addY, radius, radius, mRenderPaint);

                    if (drawBorder) {
                        canvas.drawRoundRect(buffer.buffer[j + 4], buffer.buffer[j + 5] + addY, buffer.buffer[j + 6],
                                buffer.buffer[j + 7] + addY, radius, radius, mBarBorderPaint);
                    }

                    // Records whether segment 1 is empty; this decides the bottom stretch of
                    // segment 2 and is part of the all-empty test.
                    boolean is10 = buffer.buffer[j + 5] == buffer.buffer[j + 7];

                    // Segment 3 is drawn before segment 2, so segment 2, painted last, can cover
                    // the joins with both of its neighbours.
                    if (!isSingleColor) {
                        // Set the color for the currently drawn value.
                        mRenderPaint.setColor(dataSet.getColor((j + 12) / 4));
                    }

                    if(dataSet.getGradientColor() != null) {
                        GradientColor gradientColor = dataSet.getGradientColor();
                        mRenderPaint.setShader(new LinearGradient(buffer.buffer[j + 12], buffer.buffer[j + 15],
                                buffer.buffer[j + 12], buffer.buffer[j + 13], gradientColor.getStartColor(),
                                gradientColor.getEndColor(), Shader.TileMode.MIRROR));
                    }

                    if(dataSet.getGradientColors() != null) {
                        mRenderPaint.setShader(new LinearGradient(buffer.buffer[j + 12], buffer.buffer[j + 15],
                                buffer.buffer[j + 12], buffer.buffer[j + 13], dataSet.getGradientColor((j + 12) / 4).getStartColor(),
                                dataSet.getGradientColor((j + 12) / 4).getEndColor(), Shader.TileMode.MIRROR));
                    }

                    addY = 0f;

                    canvas.drawRoundRect(buffer.buffer[j + 12], buffer.buffer[j + 13] + addY, buffer.buffer[j + 14],
                            buffer.buffer[j + 15] + addY, radius, radius, mRenderPaint);

                    if (drawBorder) {
                        canvas.drawRoundRect(buffer.buffer[j + 12], buffer.buffer[j + 13] + addY, buffer.buffer[j + 14],
                                buffer.buffer[j + 15] + addY, radius, radius, mBarBorderPaint);
                    }

                    // Records whether segment 3 is empty; this decides the top stretch of segment
                    // 2.
                    boolean is30 = buffer.buffer[j + 13] == buffer.buffer[j + 15];

                    // Segment 2 keeps its own colour index (j + 8) / 4 even though it is drawn
                    // last.
                    if (!isSingleColor) {
                        // Set the color for the currently drawn value.
                        mRenderPaint.setColor(dataSet.getColor((j + 8) / 4));
                    }

                    if(dataSet.getGradientColor() != null) {
                        GradientColor gradientColor = dataSet.getGradientColor();
                        mRenderPaint.setShader(new LinearGradient(buffer.buffer[j + 8], buffer.buffer[j + 11],
                                buffer.buffer[j + 8], buffer.buffer[j + 9], gradientColor.getStartColor(),
                                gradientColor.getEndColor(), Shader.TileMode.MIRROR));
                    }

                    if(dataSet.getGradientColors() != null) {
                        mRenderPaint.setShader(new LinearGradient(buffer.buffer[j + 8], buffer.buffer[j + 11],
                                buffer.buffer[j + 8], buffer.buffer[j + 9], dataSet.getGradientColor((j + 8) / 4).getStartColor(),
                                dataSet.getGradientColor((j + 8) / 4).getEndColor(), Shader.TileMode.MIRROR));
                    }

                    // stretch a non-empty segment by 7px on each side whose neighbouring segment is not empty
                    int iM8 = buffer.buffer[j + 9] != buffer.buffer[j + 11] ? (is30? 0:-7) : 0;
                    // Example: segment 2 spans pixels 100 to 150, segment 3 is non-empty and
                    // segment 1 is empty, so it is drawn from 93 to 150; an empty segment 2 gets
                    // no stretch at all.
                    int iPM0 = buffer.buffer[j + 9] != buffer.buffer[j + 11] ? (is10? 0:7) : 0;

                    canvas.drawRoundRect(buffer.buffer[j + 8], buffer.buffer[j + 9] + iM8, buffer.buffer[j + 10],
                            buffer.buffer[j + 11] + iPM0, radius, radius, mRenderPaint);

                    if (drawBorder) {
                        canvas.drawRoundRect(buffer.buffer[j + 8], buffer.buffer[j + 9] + iM8, buffer.buffer[j + 10],
                                buffer.buffer[j + 11] + iPM0, radius, radius, mBarBorderPaint);
                    }

                    // Measured on the unstretched buffer values, so the stretch never changes the
                    // empty test.
                    boolean is20 = buffer.buffer[j + 9] == buffer.buffer[j + 11];

                    // every segment is empty: draw a small placeholder bar, in the theme color when an attendance time exists
                    if(is00 && is10 && is20 && is30) {

                        // Entry index is j / 16 because each entry takes 16 floats; the entry data
                        // must be AttendanceData, since any other type fails the cast and null
                        // data throws a NullPointerException.
                        boolean isExists = ((AttendanceData) (dataSet.getEntryForIndex(j / 16)).getData()).getATTENDANCE_TIME() != null;

                        // The placeholder reuses the colour slot and rectangle of segment 1.
                        if (!isSingleColor) {
                            // Set the color for the currently drawn value.
                            mRenderPaint.setColor(dataSet.getColor((j + 4) / 4));
                        }

                        if(dataSet.getGradientColor() != null) {
                            GradientColor gradientColor = dataSet.getGradientColor();
                            // When an attendance time exists, both gradient ends take the app
                            // theme colour; otherwise the data set's own gradient is kept.
                            mRenderPaint.setShader(new LinearGradient(buffer.buffer[j + 4], buffer.buffer[j + 7],
                                    buffer.buffer[j + 4], buffer.buffer[j + 5],
                                    isExists ? IOApp.themeColor01:gradientColor.getStartColor(), isExists ? IOApp.themeColor01:gradientColor.getEndColor(),
                                    Shader.TileMode.MIRROR));
                        }

                        if(dataSet.getGradientColors() != null) {
                            mRenderPaint.setShader(new LinearGradient(buffer.buffer[j + 4], buffer.buffer[j + 7],
                                    buffer.buffer[j + 4], buffer.buffer[j + 5], isExists ? IOApp.themeColor01:dataSet.getGradientColor((j + 4) / 4).getStartColor(),
                                    isExists ? IOApp.themeColor01:dataSet.getGradientColor((j + 4) / 4).getEndColor(), Shader.TileMode.MIRROR));
                        }

                        float addY1 = 0f;

                        // Negative offsets raise the top edge on screen, because pixel y grows
                        // downward.
                        addY = monthly ? -8.0f:-16.0f;

                        // Segment 1's top equals its bottom here, so the placeholder runs from the
                        // bottom minus 8 or 16 px up to the bottom; for example, with a bottom of
                        // 300 and monthly false, it spans 284 to 300.
                        canvas.drawRoundRect(buffer.buffer[j + 4], buffer.buffer[j + 5] + addY + addY1, buffer.buffer[j + 6],
                                buffer.buffer[j + 7] + addY1, radius, radius, mRenderPaint);

                        if (drawBorder) {
                            canvas.drawRoundRect(buffer.buffer[j + 4], buffer.buffer[j + 5] + addY + addY1, buffer.buffer[j + 6],
                                    buffer.buffer[j + 7] + addY1, radius, radius, mBarBorderPaint);
                        }

                    }
                }
            }
        }
    }
}
