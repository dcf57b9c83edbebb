/*
 * Draws a progress ring like IOProgressCircle but with a thicker arc over a faint track. Both
 * colors start as IOApp.themeColor09, and the track gets alpha 38 of 255. The arc starts at the
 * top and sweeps clockwise by percent, converted to degrees in invalidate. Geometry is computed in
 * draw and cached until the width changes. setPercent here animates from 0 over 500 ms.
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

public class IOProgressCircle2 extends View {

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

    public float    sweepAngle = 0f;
    public float    percent    = 33.3f;

    public IOProgressCircle2(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IOProgressCircle2(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // No sweep is computed here, so sweepAngle stays 0 until the first invalidate.
        initPaints();
    }

    public final void redraw() { invalidate(); }

    public final void initPaints() {
        onColor  = IOApp.themeColor09;
        offColor = IOApp.themeColor09;

        offPaint.setColor(offColor);
        offPaint.setStyle(Paint.Style.STROKE);

        // The check holds right after the assignment above, so the track always starts at alpha
        // 38; setColorOff later replaces the whole color, alpha included.
        if (offColor == IOApp.themeColor09)
            offPaint.setAlpha(38);

        onPaint.setColor(onColor);
        onPaint.setStyle(Paint.Style.STROKE);
        onPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override public void draw(Canvas canvas) {
        super.draw(canvas);

        if (!isInEditMode())
            Logger.debug("####", "### draw");

        if (!computeLayout()) return;

        canvas.drawCircle(centerX, centerY, strokeRadius, offPaint);
        // The full track is drawn first and the arc over it, starting at 270 degrees, the top.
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

        // Rebuilt only when the width changes. For 200x200: scaledW 190, outerRadius 91.2, center
        // (100, 100), track stroke 9.12, arc stroke about 15.05, strokeRadius about 83.68, so the
        // thinner track lies on the arc's centerline.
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

            // The track is 4.8% of scaledW and the arc 7.92%, making the arc visibly wider than
            // the track.
            float bw    = scaledW * .08f * .6f;
            offPaint.setStrokeWidth(bw);

            float aw    = scaledW * .08f * .99f;
            onPaint.setStrokeWidth(aw);

            // Only the arc's half width insets the radius, so the wider arc stays inside
            // outerRadius.
            float hsw   = onPaint.getStrokeWidth() * .5f;
            strokeRadius= outerRadius - hsw;

            bounds = new RectF(offsetX + hsw, offsetY + hsw,
                               offsetX + outerRadius * 2f - hsw,
                               offsetY + outerRadius * 2f - hsw);
        }

        return true;
    }

    public final int percentToAngle(float percent) {
        // Clamps to 0..100 and truncates the scaled degrees: 25 gives 90, 120 gives 360.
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
        // Starts from 0 each time, so repeated setPercent calls replay the fill from empty; a
        // percent above 100 is stored but drawn as a full ring.
        final ValueAnimator   animator = ValueAnimator.ofFloat(0f, percent);

        animator.setDuration(500);

        animator.setInterpolator(new LinearInterpolator());

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator valueAnimator) {
                IOProgressCircle2.this.percent = (float) valueAnimator.getAnimatedValue();
                redraw();
            }
        });

        animator.start();
    }

    @Override public void invalidate() {
        // Each invalidate recomputes the sweep from the current percent, which is how animator
        // frames reach the drawing.
        sweepAngle  = percentToAngle(percent);
        super.invalidate();
    }

    @Override public void onDetachedFromWindow() { super.onDetachedFromWindow(); }

    public void setColorOff(final int color) {
        if (!isInEditMode())  Logger.debug("####", "### setMode");
        offColor = color;
        offPaint.setColor(color);
    }

    public void setColorOn(final int color) {
        if (!isInEditMode())  Logger.debug("####", "### setMode");
        // Only the paint changes; the new color shows on the next draw.
        onColor = color;
        onPaint.setColor(color);
    }

    /**
     * Animates, unlike IOProgressCircle.setPercent, which applies the value at once.
     */
    public void setPercent(final float percent) { applyPercent(percent, true); }
}
