package me.obteno.io.architecture.common.chart;

import A2.b_2;

import B2.e_2;
import B2.f_2;
import B2.g_2;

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
import com.github.mikephil.charting.charts.BarChart;

import app.resources2.StyleableIds;

import me.obteno.io.IOApp;
import me.obteno.io.shared.attendance.AttendanceData;

import u2.c_2;
import me.obteno.io.cps.R;

/**
 * Bar chart that renders every bar, shadow and highlight with rounded corners of a fixed radius,
 * and keeps parent scrolling out of touches it starts.
 */
public class ScheduleBarChart extends BarChart {

    public boolean monthly = false;

    public ViewGroup parentGroup;

    public ScheduleBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    /**
     * The radius comes from the ScheduleBarChart styleable; with no radius attribute it is 0, so
     * corners are square. The TypedArray is recycled in finally even if reading it throws.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ScheduleBarChart, 0, 0);
        try {
            setRadius(typedArray.getDimensionPixelSize(R.styleable.ScheduleBarChart_radius, 0));
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * On ACTION_DOWN the parent is asked not to intercept, so a drag across the chart is not taken
     * by a scrolling parent; ACTION_UP releases it. A gesture ending in ACTION_CANCEL leaves the
     * request in force until the next DOWN or UP.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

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

    /**
     * Every call replaces the whole renderer, so a renderer set on this chart beforehand is
     * dropped.
     */
    public void setRadius(int radius) {
        setRenderer(new RoundedBarRenderer(this, getAnimator(), getViewPortHandler(), radius));
    }

    /**
     * The bounds rectangle is reused for every shadow bar, so drawing is not thread-safe and must
     * stay on the drawing thread.
     */
    public class RoundedBarRenderer extends b_2 {

        public int radius;
        public RectF bounds = new RectF();

        public RoundedBarRenderer(v2.a_2 chart, ChartAnimator animator, g_2 viewPortHandler, int radius) {
            super(chart, animator, viewPortHandler);
            this.radius = radius;
        }

        /**
         * Highlight pass. Only data sets with highlighting enabled and entries passing the h(...)
         * check are marked.
         */
        @Override
        public void d(Canvas canvas, c_2[] indices) {
            s2.a_2 barData = h.getBarData();
            for (c_2 high : indices) {
                w2.a_2 set = (w2.a_2) barData.e(high.c());

                if (set == null || !set.g0())
                    continue;

                s2.c_2 e = set.H(high.g(), high.i());
                if (!h(e, set)) continue;

                e_2 trans = h.a(set.z());

                d.setColor(set.c0());
                d.setAlpha(set.X());

                // A stacked highlight needs a non-negative stack index and an entry that reports
                // stacks; otherwise the whole bar from its value down to 0 is used.
                boolean isStack = high.f() >= 0 && e.n();

                final float y1;
                final float y2;

                if (isStack) {
                    if (h.c()) {
                        y1 = e.k();
                        y2 = -e.j();
                    } else {
                        u2.e_2 range = e.l()[high.f()];
                        y1 = range.a;
                        y2 = range.b;
                    }
                } else {
                    y1 = e.c();
                    y2 = 0.f;
                }
                // Half the bar width is passed, so the highlight spans x minus and plus half the
                // width, matching the shadow bars.
                l(e.f(), y1, y2, barData.w() / 2f, trans);
                m(high, i);

                canvas.drawRoundRect(i, radius, radius, d);
            }
        }

        @Override
        public void j(Canvas canvas, w2.a_2 dataSet, int index) {
            e_2 trans = h.a(dataSet.z());

            l.setColor(dataSet.d());
            l.setStrokeWidth(f_2.e(dataSet.J()));

            final boolean drawBorder = dataSet.J() > 0.f;

            // draw the bar shadow before the values
            if (h.e()) {
                k.setColor(dataSet.T());

                s2.a_2 barData = h.getBarData();

                final float barWidth = barData.w() / 2.0f;
                // Only the share of entries reached by the X animation phase gets a shadow. For
                // example 10 entries at phase 0.25 gives ceil(2.5) = 3; the min keeps it at or
                // below the entry count.
                final int count = Math.min((int) Math.ceil((float) (dataSet.getEntryCount()) * b.getPhaseX()), dataSet.getEntryCount());

                for (int i = 0; i < count; i++) {
                    s2.c_2 e = dataSet.m(i);
                    float x = e.f();

                    bounds.left = x - barWidth;
                    bounds.right = x + barWidth;

                    trans.l(bounds);

                    // Bars whose right edge is still left of the visible area are skipped, and the
                    // loop stops at the first bar starting past the right edge, so entries must be
                    // sorted by x.
                    if (!a_5.A(bounds.right))
                        continue;

                    if (!a_5.B(bounds.left))
                        break;

                    // The shadow fills the full content height whatever the bar value.
                    bounds.top = a_5.j();
                    bounds.bottom = a_5.f();

                    canvas.drawRoundRect(bounds, radius, radius, k);
                }
            }

            // initialize the buffer
            p2.b_2 buffer = j[index];
            buffer.b(b.getPhaseX(), b.getPhaseY());
            buffer.g(index);
            buffer.h(h.d(dataSet.z()));
            buffer.f(h.getBarData().w());
            buffer.e(dataSet);

            // The buffer holds 4 floats per rectangle (left, top, right, bottom), turned from
            // values into pixels here before any bounds checks.
            trans.h(buffer.b);

            final boolean isSingleColor = dataSet.r().size() == 1;

            if (isSingleColor) {
                c.setColor(dataSet.getColor());
            }

            if (!dataSet.a0()) {

                for (int j = 0; j < buffer.c(); j += 4) {

                    if (!a_5.A(buffer.b[j + 2]))
                        continue;

                    if (!a_5.B(buffer.b[j]))
                        break;

                    if (!isSingleColor) {
                        // Set the color for the currently drawn value.
                        c.setColor(dataSet.S(j / 4));
                    }

                    if(dataSet.L() != null) {
                        z2.a_2 gradientColor = dataSet.L();
                        // Gradients run vertically from the rectangle's bottom to its top. When
                        // both a set-wide gradient and per-entry gradients exist, the per-entry
                        // one set just after wins.
                        c.setShader(new LinearGradient(buffer.b[j], buffer.b[j + 3],
                                buffer.b[j], buffer.b[j + 1], gradientColor.b(),
                                gradientColor.a(), Shader.TileMode.MIRROR));
                    }

                    if(dataSet.x() != null) {
                        c.setShader(new LinearGradient(buffer.b[j], buffer.b[j + 3],
                                buffer.b[j], buffer.b[j + 1], dataSet.i0(j / 4).b(),
                                dataSet.i0(j / 4).a(), Shader.TileMode.MIRROR));
                    }

                    canvas.drawRoundRect(buffer.b[j], buffer.b[j + 1], buffer.b[j + 2],
                            buffer.b[j + 3], radius, radius, c);

                    if (drawBorder) {
                        canvas.drawRoundRect(buffer.b[j], buffer.b[j + 1], buffer.b[j + 2],
                                buffer.b[j + 3], radius, radius, l);
                    }
                }
            } else {

                // Stacked sets are drawn 16 floats, that is 4 segments, per bar, so each entry
                // must have exactly 4 stack values or the index math splits bars wrongly. Segments
                // are drawn in the order 0, 1, 3, then 2, so segment 2 paints last over its
                // neighbours.
                for (int j = 0; j < buffer.c(); j += 16) {

                    if (!a_5.A(buffer.b[j + 2]))
                        continue;

                    if (!a_5.B(buffer.b[j]))
                        break;

                    if (!isSingleColor) {
                        // Set the color for the currently drawn value.
                        c.setColor(dataSet.S(j / 4));
                    }

                    if(dataSet.L() != null) {
                        z2.a_2 gradientColor = dataSet.L();
                        c.setShader(new LinearGradient(buffer.b[j], buffer.b[j + 3],
                                buffer.b[j], buffer.b[j + 1], gradientColor.b(),
                                gradientColor.a(), Shader.TileMode.MIRROR));
                    }

                    if(dataSet.x() != null) {
                        c.setShader(new LinearGradient(buffer.b[j], buffer.b[j + 3],
                                buffer.b[j], buffer.b[j + 1], dataSet.i0(j / 4).b(),
                                dataSet.i0(j / 4).a(), Shader.TileMode.MIRROR));
                    }

                    float addY = 0f;

                    canvas.drawRoundRect(buffer.b[j], buffer.b[j + 1] + addY, buffer.b[j + 2],
                            buffer.b[j + 3] + addY, radius, radius, c);

                    if (drawBorder) {
                        canvas.drawRoundRect(buffer.b[j], buffer.b[j + 1] + addY, buffer.b[j + 2],
                                buffer.b[j + 3] + addY, radius, radius, l);
                    }

                    // A segment whose top equals its bottom has zero height; these flags decide
                    // the stretching and the placeholder below.
                    boolean is00 = buffer.b[j + 1] == buffer.b[j + 3];

                    if (!isSingleColor) {
                        // Set the color for the currently drawn value.
                        c.setColor(dataSet.S((j + 4) / 4));
                    }

                    if(dataSet.L() != null) {
                        z2.a_2 gradientColor = dataSet.L();
                        c.setShader(new LinearGradient(buffer.b[j + 4], buffer.b[j + 7],
                                buffer.b[j + 4], buffer.b[j + 5], gradientColor.b(),
                                gradientColor.a(), Shader.TileMode.MIRROR));
                    }

                    if(dataSet.x() != null) {
                        c.setShader(new LinearGradient(buffer.b[j + 4], buffer.b[j + 7],
                                buffer.b[j + 4], buffer.b[j + 5], dataSet.i0((j + 4) / 4).b(),
                                dataSet.i0((j + 4) / 4).a(), Shader.TileMode.MIRROR));
                    }

                    addY = 0f;

                    canvas.drawRoundRect(buffer.b[j + 4], buffer.b[j + 5] + addY, buffer.b[j + 6],
                            buffer.b[j + 7] + addY, radius, radius, c);

                    if (drawBorder) {
                        canvas.drawRoundRect(buffer.b[j + 4], buffer.b[j + 5] + addY, buffer.b[j + 6],
                                buffer.b[j + 7] + addY, radius, radius, l);
                    }

                    boolean is10 = buffer.b[j + 5] == buffer.b[j + 7];

                    if (!isSingleColor) {
                        // Set the color for the currently drawn value.
                        c.setColor(dataSet.S((j + 12) / 4));
                    }

                    if(dataSet.L() != null) {
                        z2.a_2 gradientColor = dataSet.L();
                        c.setShader(new LinearGradient(buffer.b[j + 12], buffer.b[j + 15],
                                buffer.b[j + 12], buffer.b[j + 13], gradientColor.b(),
                                gradientColor.a(), Shader.TileMode.MIRROR));
                    }

                    if(dataSet.x() != null) {
                        c.setShader(new LinearGradient(buffer.b[j + 12], buffer.b[j + 15],
                                buffer.b[j + 12], buffer.b[j + 13], dataSet.i0((j + 12) / 4).b(),
                                dataSet.i0((j + 12) / 4).a(), Shader.TileMode.MIRROR));
                    }

                    addY = 0f;

                    canvas.drawRoundRect(buffer.b[j + 12], buffer.b[j + 13] + addY, buffer.b[j + 14],
                            buffer.b[j + 15] + addY, radius, radius, c);

                    if (drawBorder) {
                        canvas.drawRoundRect(buffer.b[j + 12], buffer.b[j + 13] + addY, buffer.b[j + 14],
                                buffer.b[j + 15] + addY, radius, radius, l);
                    }

                    boolean is30 = buffer.b[j + 13] == buffer.b[j + 15];

                    if (!isSingleColor) {
                        // Set the color for the currently drawn value.
                        c.setColor(dataSet.S((j + 8) / 4));
                    }

                    if(dataSet.L() != null) {
                        z2.a_2 gradientColor = dataSet.L();
                        c.setShader(new LinearGradient(buffer.b[j + 8], buffer.b[j + 11],
                                buffer.b[j + 8], buffer.b[j + 9], gradientColor.b(),
                                gradientColor.a(), Shader.TileMode.MIRROR));
                    }

                    if(dataSet.x() != null) {
                        c.setShader(new LinearGradient(buffer.b[j + 8], buffer.b[j + 11],
                                buffer.b[j + 8], buffer.b[j + 9], dataSet.i0((j + 8) / 4).b(),
                                dataSet.i0((j + 8) / 4).a(), Shader.TileMode.MIRROR));
                    }

                    // stretch a non-empty segment by 7px on each side whose neighbouring segment is not empty
                    int iM8 = buffer.b[j + 9] != buffer.b[j + 11] ? (is30? 0:-7) : 0;
                    int iPM0 = buffer.b[j + 9] != buffer.b[j + 11] ? (is10? 0:7) : 0;

                    canvas.drawRoundRect(buffer.b[j + 8], buffer.b[j + 9] + iM8, buffer.b[j + 10],
                            buffer.b[j + 11] + iPM0, radius, radius, c);

                    if (drawBorder) {
                        canvas.drawRoundRect(buffer.b[j + 8], buffer.b[j + 9] + iM8, buffer.b[j + 10],
                                buffer.b[j + 11] + iPM0, radius, radius, l);
                    }

                    // This flag must be read from the unshifted buffer values, not the drawn
                    // rectangle.
                    boolean is20 = buffer.b[j + 9] == buffer.b[j + 11];

                    // every segment is empty: draw a small placeholder bar, in the theme color when an attendance time exists
                    if(is00 && is10 && is20 && is30) {

                        // j / 16 is the entry index. The entry's data object must be an
                        // AttendanceData, or the cast throws while drawing.
                        boolean isExists = ((AttendanceData) (dataSet.m(j / 16)).a()).getATTENDANCE_TIME() != null;

                        if (!isSingleColor) {
                            // Set the color for the currently drawn value.
                            c.setColor(dataSet.S((j + 4) / 4));
                        }

                        if(dataSet.L() != null) {
                            z2.a_2 gradientColor = dataSet.L();
                            // The theme color only replaces the gradient colors; with no gradient
                            // set, the placeholder uses the plain segment color.
                            c.setShader(new LinearGradient(buffer.b[j + 4], buffer.b[j + 7],
                                    buffer.b[j + 4], buffer.b[j + 5],
                                    isExists ? IOApp.themeColor01:gradientColor.b(), isExists ? IOApp.themeColor01:gradientColor.a(),
                                    Shader.TileMode.MIRROR));
                        }

                        if(dataSet.x() != null) {
                            c.setShader(new LinearGradient(buffer.b[j + 4], buffer.b[j + 7],
                                    buffer.b[j + 4], buffer.b[j + 5], isExists ? IOApp.themeColor01:dataSet.i0((j + 4) / 4).b(),
                                    isExists ? IOApp.themeColor01:dataSet.i0((j + 4) / 4).a(), Shader.TileMode.MIRROR));
                        }

                        float addY1 = 0f;

                        addY = monthly ? -8.0f:-16.0f;

                        canvas.drawRoundRect(buffer.b[j + 4], buffer.b[j + 5] + addY + addY1, buffer.b[j + 6],
                                buffer.b[j + 7] + addY1, radius, radius, c);

                        if (drawBorder) {
                            canvas.drawRoundRect(buffer.b[j + 4], buffer.b[j + 5] + addY + addY1, buffer.b[j + 6],
                                    buffer.b[j + 7] + addY1, radius, radius, l);
                        }

                    }
                }
            }
        }
    }
}
