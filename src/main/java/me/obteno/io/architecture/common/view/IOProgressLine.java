/*
 * Draws a thin horizontal progress line with round ends and, by default, a percentage label that
 * rides above it. Every paint starts from one theme colour, with the track at alpha 26 and the
 * fill at 77. percent is set directly or animated from 0 to a target over one second, and each
 * frame stores the value and redraws. draw relies on initLayout, which places the line from the
 * view's size when the width first appears or changes, and takes one of two paths depending on
 * showText.
 */
package me.obteno.io.architecture.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import logging.Logger;
import app.text.AppUtils;
import app.text.TypefaceLoader;

import me.obteno.io.IOApp;

public class IOProgressLine extends View {

    public final Paint basePaint, progressPaint;
    public Paint textPaint;
    public static final float density = Resources.getSystem().getDisplayMetrics().density;

    /**
     * Geometry set by initLayout from the view size.
     */
    public float viewHeight, lineLength, lastWidth;
    public float lineStartX, lineY;
    public float strokeWidth;
    public float percent;
    public final float textSize;
    /**
     * Height in pixels (16 dp) reserved for the label; when the label is shown, the line sits this
     * far below lineY.
     */
    public final int textAreaHeight;
    public boolean showText;

    public IOProgressLine(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IOProgressLine(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        textAreaHeight = (int)(16 * density);
        strokeWidth = 4 * density;
        textSize = 12 * density;

        this.basePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        this.progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);

        viewHeight = 0; lineY = 0; viewHeight = 0; lineLength = 0; lastWidth = 0;
        lineStartX = 0;
        percent = 0;
        showText = true;
        initPaints();
    }

    public static void setAnimatedPercent(IOProgressLine progressLine, float value) {
        progressLine.percent = value;
    }

    public static void onAnimatedFrame(IOProgressLine progressLine) {
        progressLine.invalidateView();
    }

    public final void invalidateView(){
        invalidate();
    }

    /**
     * The fill's alpha of 77 makes it read stronger than the track at 26, both taken from the same
     * theme colour.
     */
    public final void initPaints() {
        basePaint.setColor(IOApp.themeColor09);
        basePaint.setAlpha(26);
        basePaint.setStyle(Paint.Style.STROKE);
        basePaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint.setColor(IOApp.themeColor09);
        progressPaint.setAlpha(77);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint.setColor(IOApp.themeColor09);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(TypefaceLoader.loadTypeface(getContext(), "Pretendard-SemiBold.otf"));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if(!isInEditMode()) Logger.debug("####", "### draw");

        if(initLayout()) {
            // Clamped copy used only for geometry; the label below still prints the raw percent.
            float progressPercent = percent;
            if(progressPercent >= 100) {
                progressPercent = 100f;
            }

            if(showText) {
                // With the label shown, the line is drawn one label height lower than in the plain
                // mode.
                canvas.drawLine(lineStartX, lineY + textAreaHeight, lineStartX + lineLength, lineY + textAreaHeight, basePaint);

                // A zero or negative percent draws only the track.
                if(progressPercent > 0){
                    float endX;
                    if(progressPercent < 0) {
                        endX = lineStartX;
                    } else {
                        float progressLength = lineLength * progressPercent * 0.01f;
                        endX = lineStartX + progressLength;
                    }

                    canvas.drawLine(lineStartX, lineY + textAreaHeight, endX, lineY + textAreaHeight, progressPaint);
                }


                String desc = AppUtils.formatNumericString(String.valueOf(percent)) + "%";
                Rect bounds = new Rect();
                textPaint.getTextBounds(desc,0,desc.length(),   bounds);

                float progressLength = lineLength * progressPercent * 0.01f;
                float textStartX = lineStartX;

                if(progressPercent > 0) {
                    // Slides the label with the fill: its left edge sits at the line start at 0
                    // percent, and its right edge at the fill end at 100. With lineLength 190,
                    // lineStartX 5, a 40 px label and 50 percent, the label starts at 80.
                    textStartX = progressLength + lineStartX - (bounds.right * progressPercent * 0.01f);
                }


                // The baseline sits half a label height above the line.
                canvas.drawText(desc, textStartX, lineY + textAreaHeight / 2f , textPaint);
            } else {
                canvas.drawLine(lineStartX, lineY, lineStartX + lineLength, lineY, basePaint);

                if(progressPercent > 0){
                    float endX;
                    if(progressPercent < 0) {
                        endX = lineStartX;
                    } else {
                        float progressLength = lineLength * progressPercent * 0.01f;
                        endX = lineStartX + progressLength;
                    }

                    canvas.drawLine(lineStartX, lineY, endX, lineY, progressPaint);
                }
            }
        }
    }

    public final boolean initLayout() {
        if(getWidth() != 0) {
            if(!isInEditMode()) Logger.debug("####", "### initValue true " + lastWidth + " / " + getWidth());

            // Rebuilt only on the first pass or after a width change. A height change keeps the
            // old lineY, and a stroke width changed by setShowText reaches the paints only here.
            if(lastWidth==0 || lastWidth != getWidth()) {
                viewHeight = getHeight();
                lastWidth = getWidth();

                // Example at density 2 on a 200 x 60 px view: (60 - 32) x 0.9 / 2 gives lineY
                // 12.6, and the line is 190 px long, starting at 5 px.
                lineY = viewHeight - textAreaHeight;
                lineY *= 0.9f;
                lineY /= 2;

                lineLength = 0.95f * lastWidth;
                lineStartX = (lastWidth - lineLength) * 0.5f;

                basePaint.setStrokeWidth(strokeWidth);
                progressPaint.setStrokeWidth(strokeWidth);
            }

            return true;
        } else {
            if(!isInEditMode()) Logger.debug("####", "### initValue false");
        }

        return false;
    }

    /**
     * setColor overwrites the alpha, so the track here takes the colour's own alpha instead of 26.
     */
    public void setBaseColor(int color){basePaint.setColor(color);}

    /**
     * Reapplies the fixed alphas because each setColor call replaces them.
     */
    public void setColor(int color) {
        basePaint.setColor(color);
        basePaint.setAlpha(26);
        progressPaint.setColor(color);
        progressPaint.setAlpha(77);
        textPaint.setColor(color);
    }

    /**
     * The fill takes the colour's own alpha here, not 77.
     */
    public void setPathColor(int color){ progressPaint.setColor(color);}

    /**
     * Also switches the stroke to 6 dp whatever the flag's value. initLayout copies strokeWidth
     * into the paints only when it rebuilds, so call this before the first draw.
     */
    public void setShowText(boolean showText) {
        this.showText = showText;
        strokeWidth = density * 6;
    }

    public void updatePercent(float newPercentage, boolean animated) {
        if (animated) {
            animatePercent(newPercentage);
            return;
        }

        // The value is drawn at once, but a running animator can replace it on its next frame.
        percent = newPercentage;
        invalidateView();
    }

    public final void animatePercent(float newPercentage) {

        ValueAnimator animator;
        // Starts from 0 each time. Earlier animators are not cancelled and keep writing percent
        // until they finish, so overlapping calls interleave values.
        animator = ValueAnimator.ofFloat(0, newPercentage);

        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                IOProgressLine.setAnimatedPercent(IOProgressLine.this, (Float) animation.getAnimatedValue());
                IOProgressLine.onAnimatedFrame(IOProgressLine.this);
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
