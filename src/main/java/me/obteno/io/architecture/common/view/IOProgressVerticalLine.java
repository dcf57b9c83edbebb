/*
 * Draws a vertical progress bar that fills upwards from the bottom inside a rounded track, with
 * the percentage label floating just above the fill. The constructor reads colours and a width
 * ratio from PROGRESS_VIEW attributes. initLayout turns the view size and that ratio into a
 * centred track with room for the label above it. percent is set directly by setPercent and
 * updatePercent, or moved from 0 by animatePercent; every change redraws through invalidate and
 * draw.
 */
package me.obteno.io.architecture.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import logging.Logger;
import app.resources2.StyleableIds;
import app.text.AppUtils;
import app.text.TypefaceLoader;

import me.obteno.io.IOApp;
import me.obteno.io.cps.R;

public class IOProgressVerticalLine extends View {
    public static final float density = Resources.getSystem().getDisplayMetrics().density;

    public final Paint basePaint, progressPaint;
    public Paint textPaint;

    public float viewHeight, trackHeight, trackWidth, lastWidth;
    public float trackLeft;
    public float fillHeight;
    public float percent;
    public float cornerRadius;
    public float scaleRatio;
    public final float maxRadius;
    /**
     * Space above the track for the label, 20 dp in pixels. It is fixed before textSize may
     * shrink, so it stays 20 dp even with 14 dp text.
     */
    public final float bottomMargin;

    public float textSize;
    public float textMargin;

    private ValueAnimator percentAnimator;

    public IOProgressVerticalLine(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IOProgressVerticalLine(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        scaleRatio = 0.75f;
        textSize = 16 * density;
        textMargin = 5 * density;
        bottomMargin = textSize + 4 * density;
        maxRadius = 10 * density;

        this.basePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        this.progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);

        trackHeight = 0; viewHeight = 0; trackWidth = 0; lastWidth = 0;
        trackLeft = 0;
        fillHeight = 0;
        cornerRadius = 0;

        percent = 0;

        int color = IOApp.themeColor01;
        int trackColor = IOApp.themeColor09;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PROGRESS_VIEW);
            if (a != null) {
                color = a.getColor(R.styleable.PROGRESS_VIEW_COLOR, color);
                trackColor = a.getColor(R.styleable.PROGRESS_VIEW_TRACK_COLOR, trackColor);
                scaleRatio = a.getFloat(R.styleable.PROGRESS_VIEW_WIDTH_RATIO, 0.75f);
                a.recycle();
            }
        }

        basePaint.setColor(trackColor);
        // The track is always drawn at alpha 25, whatever alpha the track colour carries, because
        // setAlpha follows setColor.
        basePaint.setAlpha(25);

        progressPaint.setColor(color);
        // Here scaleRatio also picks the label size: below 0.5 the text drops from 16 to 14 dp.
        if(scaleRatio < 0.5f) {
            textSize = 14 * density;
        }

        textPaint.setColor(color);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(TypefaceLoader.loadTypeface(getContext(), "Pretendard-SemiBold.otf"));
    }

    public static void setAnimatedPercent(IOProgressVerticalLine progressLine, float value) {
        progressLine.percent = value;
    }

    public static void onAnimatedFrame(IOProgressVerticalLine progressLine) {
        progressLine.invalidateView();
    }

    public final void invalidateView(){
        invalidate();
    }

    public final boolean initLayout() {
        if(getWidth() != 0) {
            if(!isInEditMode()) Logger.debug("####", "### initValue true " + lastWidth + " / " + getWidth());

            // Rebuilds on the first pass or when either the width or the height changes.
            if(lastWidth==0 || lastWidth != getWidth() || viewHeight != getHeight()) {
                viewHeight = getHeight();
                lastWidth = getWidth();

                // Example at density 2 for a 100 x 220 px view: the track is 180 px tall from y 40
                // to 220 and 75 px wide from x 12.5. Its corners are 18.75 px, under the 20 px
                // cap.
                trackHeight = viewHeight - bottomMargin;
                trackWidth = lastWidth * scaleRatio;
                // fillHeight holds the track's top edge, bottomMargin pixels below the top of the
                // view.
                fillHeight = bottomMargin;

                trackLeft = (lastWidth - trackWidth) / 2.f;

                cornerRadius = trackWidth / 4f;

                if(cornerRadius > maxRadius) {
                    cornerRadius = maxRadius;
                }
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

        float progressPercent = percent;
        if(progressPercent >= 100) {
            progressPercent = 100f;
        }


        // A negative percent leaves the fill empty.
        float progressHeight;
        if(progressPercent < 0) {
            progressHeight = 0;
        } else {
            // At 50 percent on a 180 px track, the fill is 90 px tall, so its top is at 130 and
            // the label baseline, 10 px above it, is at 120.
            progressHeight = (0.01f * (trackHeight * progressPercent));
        }

        // Draws the track first, then the fill anchored to the bottom edge; at 100 percent the
        // fill's top meets the track's top.
        canvas.drawRoundRect(trackLeft, fillHeight, trackLeft + trackWidth, viewHeight, cornerRadius, cornerRadius, basePaint);
        canvas.drawRoundRect(trackLeft, viewHeight - progressHeight, trackLeft + trackWidth, viewHeight, cornerRadius, cornerRadius, progressPaint);

        // The label shows the raw percent, so 130 reads 130% over a full bar.
        String desc = AppUtils.formatNumericString(String.valueOf(percent)) + "%";
        Rect bounds = new Rect();
        textPaint.getTextBounds(desc,0,desc.length(),   bounds);
        // Centres the label using bounds.right as its width.
        float textX = (lastWidth - bounds.right)/2f;
        // At 100 percent, the baseline falls inside the reserved top space, textMargin above the
        // track's top.
        float textY = viewHeight - progressHeight - textMargin;

        canvas.drawText(desc, textX, textY, textPaint);
    }

    public void updatePercent(float newPercentage, boolean animated) {
        if (animated) {
            animatePercent(newPercentage);
            return;
        }

        // The non-animated path leaves a running animator going, so its next frame can overwrite
        // this value.
        percent = newPercentage;
        invalidateView();
    }

    /**
     * Always animates from 0 over 1 s; a new call cancels any animation still running.
     */
    public final void animatePercent(float newPercentage) {
        ValueAnimator animator;
        if (percentAnimator != null) {
            percentAnimator.cancel();
        }
        animator = ValueAnimator.ofFloat(0, newPercentage);
        percentAnimator = animator;

        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                IOProgressVerticalLine.setAnimatedPercent(IOProgressVerticalLine.this, (Float) animation.getAnimatedValue());
                IOProgressVerticalLine.onAnimatedFrame(IOProgressVerticalLine.this);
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
