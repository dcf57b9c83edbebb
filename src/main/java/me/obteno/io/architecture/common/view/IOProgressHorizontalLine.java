/*
 * Draws a horizontal progress bar: a rounded track across the full width and height of the view,
 * overlaid by a rounded fill whose width is the given percent of the track. Colours and a width
 * ratio come from PROGRESS_VIEW attributes in the constructor. setPercent and updatePercent set
 * percent directly or through animatePercent, whose single tracked animator moves it from 0 to the
 * target and redraws each frame. draw then asks initLayout to size the track before painting both
 * bars.
 */
package me.obteno.io.architecture.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import logging.Logger;
import app.resources2.StyleableIds;
import app.text.TypefaceLoader;

import me.obteno.io.IOApp;
import me.obteno.io.cps.R;

public class IOProgressHorizontalLine extends View {
    public static final float density = Resources.getSystem().getDisplayMetrics().density;

    public final Paint basePaint, progressPaint;
    public Paint textPaint;

    public float viewHeight, trackHeight, trackWidth, lastWidth;
    public float lineStroke;
    public float startX, startY;
    public float percent;
    public float cornerRadius;
    public float scaleRatio;
    /**
     * Upper bound for cornerRadius: 10 dp in pixels.
     */
    public final float maxRadius;
    public final float boxSize;

    public float textSize;

    /**
     * The running animator, kept so that the next animatePercent can cancel it.
     */
    private ValueAnimator percentAnimator;

    public IOProgressHorizontalLine(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IOProgressHorizontalLine(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        scaleRatio = 0.75f;
        textSize = 16 * density;
        lineStroke = 5 * density;
        boxSize = textSize + 4 * density;
        maxRadius = 10 * density;

        this.basePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        this.progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);

        trackHeight = 0; viewHeight = 0; trackWidth = 0; lastWidth = 0;
        startX = 0; startY = 0;
        cornerRadius = 0;

        percent = 0;

        // Defaults used when the attribute set is null or leaves a value out.
        int color = IOApp.themeColor01;
        int trackColor = IOApp.themeColor09;
        boolean hasTrackColor = false;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PROGRESS_VIEW);
            if (a != null) {
                color = a.getColor(R.styleable.PROGRESS_VIEW_COLOR, color);
                // Without a track colour attribute the base paint uses the progress colour at alpha 25.
                if (a.hasValue(R.styleable.PROGRESS_VIEW_TRACK_COLOR)) {
                    trackColor = a.getColor(R.styleable.PROGRESS_VIEW_TRACK_COLOR, trackColor);
                    hasTrackColor = true;
                }
                scaleRatio = a.getFloat(R.styleable.PROGRESS_VIEW_WIDTH_RATIO, 0.75f);
                a.recycle();
            }
        }

        basePaint.setColor(color);
        basePaint.setAlpha(25);
        // setColor replaces the alpha as well, so a given track colour is drawn at its own alpha,
        // not at 25.
        if (hasTrackColor) {
            basePaint.setColor(trackColor);
        }

        progressPaint.setColor(color);
        // Here scaleRatio only picks the label size: below 0.5 the text drops from 16 to 14 dp.
        if(scaleRatio < 0.5f) {
            textSize = 14 * density;
        }

        textPaint.setColor(color);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(TypefaceLoader.loadTypeface(getContext(), "Pretendard-SemiBold.otf"));
    }

    public static void setAnimatedPercent(IOProgressHorizontalLine progressLine, float value) {
        progressLine.percent = value;
    }

    public static void onAnimatedFrame(IOProgressHorizontalLine progressLine) {
        progressLine.invalidateView();
    }

    public final void invalidateView(){
        invalidate();
    }

    public final boolean initLayout() {
        if(getWidth() != 0) {
            if(!isInEditMode()) Logger.debug("####", "### initValue true " + lastWidth + " / " + getWidth());

            // Rebuilds on the first pass or when either the width or the height changes, so a
            // resize picks up new sizes.
            if(lastWidth==0 || lastWidth != getWidth() || viewHeight != getHeight()) {
                viewHeight = getHeight();
                trackHeight = viewHeight;
                // The corner radius is a fifth of the height, capped at maxRadius. At density 2, a
                // 40 px bar gets 8 px corners, and a 150 px bar gets 20 px instead of 30.
                cornerRadius = trackHeight / 5f;

                if(cornerRadius > maxRadius) {
                    cornerRadius = maxRadius;
                }
                // The track spans the whole width; scaleRatio does not narrow it.
                trackWidth = lastWidth = getWidth();
            }

            return true;
        } else {
            if(!isInEditMode()) Logger.debug("####", "### initValue false");
        }

        return false;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if(!isInEditMode()) Logger.debug("####", "### draw");

        if(!initLayout()) return;

        // Values above 100 draw a full bar; percent itself is left unchanged.
        float progressPercent = percent;
        if(progressPercent >= 100) {
            progressPercent = 100f;
        }


        float progressWidth;
        // A negative percent gives the fill a width of startX, which collapses it when startX is
        // 0. Otherwise, a 300 px track at 40 percent gives a 120 px fill.
        if(progressPercent < 0) {
            progressWidth = startX;
        } else {
            progressWidth = (0.01f * (trackWidth * progressPercent));
        }

        // Draws the track first and the fill on top, with the same corner radius, so at 100
        // percent the fill covers the track exactly.
        canvas.drawRoundRect(startX, startY, startX + trackWidth, viewHeight, cornerRadius, cornerRadius, basePaint);
        canvas.drawRoundRect(startX, startY, startX + progressWidth, viewHeight, cornerRadius, cornerRadius, progressPaint);
    }

    /**
     * Animated updates always run from 0 to the target over 1 s and never from the current value.
     * A new animated call cancels any animation still running.
     */
    public void updatePercent(float newPercentage, boolean animated) {
        if (animated) {
            animatePercent(newPercentage);
            return;
        }

        // The non-animated path does not cancel a running animator, which can overwrite this value
        // on its next frame.
        percent = newPercentage;
        invalidateView();
    }

    public final void animatePercent(float newPercentage) {
        ValueAnimator animator;
        if (percentAnimator != null) {
            percentAnimator.cancel();
        }
        // Negative targets animate below 0 and draw as an empty fill; targets above 100 finish as
        // a full bar.
        animator = ValueAnimator.ofFloat(0, newPercentage);
        percentAnimator = animator;

        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                IOProgressHorizontalLine.setAnimatedPercent(IOProgressHorizontalLine.this, (Float) animation.getAnimatedValue());
                IOProgressHorizontalLine.onAnimatedFrame(IOProgressHorizontalLine.this);
            }
        });
        animator.start();
    }

    public void setPercent(float percent) {
        updatePercent(percent, false);
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
