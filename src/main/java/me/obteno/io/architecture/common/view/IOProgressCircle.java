/*
 * Draws a circular progress ring: a full circle in the off color, then an arc in the on color that
 * starts at the top and sweeps clockwise by percent. Percent is stored unclamped and converted to
 * a 0..360 degree sweep in invalidate, so every redraw, direct or from the animator, shows the
 * latest value. Geometry is derived from the view size in computeLayout during draw and cached
 * until the width changes. Colors start from IOApp theme values and can be swapped through the
 * setters.
 */
package me.obteno.io.architecture.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import me.obteno.io.IOApp;

import logging.Logger;

public class IOProgressCircle extends View {

    public final Paint offPaint  = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    public final Paint onPaint   = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    public float scaledH   = 0f;
    public float viewH     = 0f;
    public float scaledW   = 0f;
    public float lastWidth = 0f;

    public int     onColor;
    public int     offColor;

    public float outerRadius   = 0f;
    public float strokeRadius  = 0f;

    public float offsetX = 0f;
    public float offsetY = 0f;
    public float centerX = 0f;
    public float centerY = 0f;

    public RectF bounds;

    /**
     * Sweep in whole degrees, derived from percent; the default 33.3 gives 119.
     */
    public float    sweepAngle = 0f;
    public float    percent    = 33.3f;

    public IOProgressCircle(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IOProgressCircle(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
        sweepAngle = percentToAngle(percent);
    }

    public final void redraw() { invalidate(); }

    public final void initPaints() {
        onColor  = IOApp.themeColor01;
        offColor = IOApp.themeColor14;

        offPaint.setColor(offColor);
        offPaint.setStyle(Paint.Style.STROKE);

        onPaint.setColor(onColor);
        onPaint.setStyle(Paint.Style.STROKE);
        onPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override public void draw(Canvas canvas) {
        super.draw(canvas);

        if (!isInEditMode())
            Logger.debug("####", "### draw");

        // Nothing is drawn while the view has zero width, since the geometry can't be built.
        if (!computeLayout()) return;

        canvas.drawCircle(centerX, centerY, strokeRadius, offPaint);
        // Start angle 270 puts the arc's start at the top; the circle is drawn first so the arc
        // paints over it.
        canvas.drawArc(bounds, 270f, sweepAngle, false, onPaint);
    }

    public final boolean computeLayout() {
        if (getWidth() == 0) {
            if (!isInEditMode())
                Logger.debug("####", "### initValue false");
            return false;
        }

        if (!isInEditMode())
            Logger.debug("####", "### initValue true "+lastWidth+" / "+getWidth());

        // Geometry is rebuilt only when the width differs from the cached one; a height change
        // alone keeps the old values. For 200x200: scaledW 190, outerRadius 91.2, offsetX and
        // offsetY 8.8, center (100, 100), arc stroke 5.7, strokeRadius 88.35, bounds 11.65 to
        // 188.35.
        if (lastWidth == 0f || lastWidth != getWidth()) {

            viewH       = getHeight();

            lastWidth   = getWidth();
            scaledH     = viewH * .95f;
            scaledW     = lastWidth * .95f;

            outerRadius = scaledW * .48f;

            offsetX     = (lastWidth - scaledW) * .5f;
            offsetX     += (scaledW - outerRadius * 2f) * .5f;

            offsetY     = (viewH - scaledH) * .5f;
            offsetY     += (scaledH - outerRadius * 2f) * .5f;

            centerX     = offsetX + outerRadius;
            centerY     = offsetY + outerRadius;

            float bw    = scaledW * .03f * .99f;
            offPaint.setStrokeWidth(bw);

            float aw    = scaledW * .03f;
            onPaint.setStrokeWidth(aw);

            // Insetting by half the arc stroke keeps the stroke inside outerRadius, and the circle
            // and arc share one centerline.
            float hsw   = onPaint.getStrokeWidth() * .5f;
            strokeRadius= outerRadius - hsw;

            bounds = new RectF(offsetX + hsw, offsetY + hsw,
                               offsetX + outerRadius * 2f - hsw,
                               offsetY + outerRadius * 2f - hsw);
        }

        return true;
    }

    public final int percentToAngle(float percent) {
        // Clamps to 0..100 before scaling by 3.6 and truncating: 50 gives 180, 150 gives 360, -5
        // gives 0.
        if      (percent >= 100f)   percent = 100f;
        else if (percent < 0f)      percent = 0f;

        return (int)(percent * 3.6f);
    }

    public void applyPercent(float percent, boolean animate) {
        if (animate) { animatePercent(percent); return; }

        this.percent = percent;
        redraw();
    }

    public final void animatePercent(float percent) {
        // Always animates from 0 rather than from the current percent, linearly over 500 ms; each
        // frame stores the value and redraws.
        final ValueAnimator   animator = ValueAnimator.ofFloat(0f, percent);

        animator.setDuration(500);

        animator.setInterpolator(new LinearInterpolator());

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator valueAnimator) {
                IOProgressCircle.this.percent = (float) valueAnimator.getAnimatedValue();
                redraw();
            }
        });

        animator.start();
    }

    @Override public void invalidate() {
        // Every invalidate, including the one from redraw, refreshes sweepAngle from percent
        // before the view is redrawn.
        sweepAngle  = percentToAngle(percent);
        super.invalidate();
    }

    @Override public void onDetachedFromWindow() { super.onDetachedFromWindow(); }

    public void setColorOff(final int color) {
        if (!isInEditMode())  Logger.debug("####", "### setMode");
        // The new color shows on the next draw; no invalidate is requested here.
        offColor = color;
        offPaint.setColor(color);
    }

    public void setColorOn(final int color) {
        if (!isInEditMode())  Logger.debug("####", "### setMode");
        onColor = color;
        onPaint.setColor(color);
    }

    /**
     * Sets the percent at once, without animation.
     */
    public void setPercent(final float percent) { applyPercent(percent, false); }
}
