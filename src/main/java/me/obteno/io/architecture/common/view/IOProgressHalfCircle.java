/*
 * Draws a progress gauge as a thick arc over the upper part of a circle, with an optional dotted
 * outer ring and an optional percentage label. setRate records the display mode and passes the
 * value to animateTo. Its ValueAnimator runs a rate from 0 to the clamped target over 500 ms; each
 * frame stores the rate in animatedRate and calls invalidate, which turns it into sweepAngle
 * before the redraw. draw calls initLayout to size the ring from the view's width and height, then
 * paints track, progress and label from these shared fields. Sizing setters must run before the
 * geometry is built, because initLayout rebuilds it only when the width changes.
 */
package me.obteno.io.architecture.common.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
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

public class IOProgressHalfCircle extends View{
    /**
     * Screen density from the system metrics, read once for all instances; it converts dp values
     * such as textSize into pixels.
     */
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    /**
     * Under this mode, or any value other than the two below, setRate hides the label and
     * animateTo adds no end listener, so the label stays hidden.
     */
    public static int MODE_DEFAULT = 0;
    // text is shown once the animation has finished
    public static int MODE_ANIMATED = 1;
    // text is shown right away
    public static int MODE_STATIC = 2;

    /**
     * Track arc, filled arc and dotted outer ring; all three are round-capped strokes whose widths
     * are set in initLayout.
     */
    public final Paint basePaint, progressPaint, dashPaint;
    public Paint textPaint;

    public RectF ringRect, outlineRect;

    public float arcBoxHeight, viewHeight, arcBoxWidth, viewWidth;
    public float offsetX, offsetY, ringRadius, innerRadius;
    public float centerX, centerY;
    /**
     * Percent currently drawn, moved by the animator from 0 to the target; calcSweepAngle turns it
     * into sweepAngle, and draw uses it to slide the label.
     */
    public float animatedRate;
    public final float textSize = 16 * density;
    public final int outlineGap;
    public int mode;

    public boolean useOutLine;
    public boolean showText;

    public float sweepAngle;
    /**
     * Value as passed to animateTo, before clamping; only the label shows it, so 120 draws a full
     * arc but reads 120%.
     */
    public float percentValue;
    /**
     * Alpha on a 0-255 scale for the track and the dotted ring; 26 is about a tenth of full
     * opacity.
     */
    public int ringAlpha = 26;
    /**
     * Radius and stroke width as shares of arcBoxWidth; both are read only when initLayout
     * rebuilds the geometry.
     */
    public float ringRadiusRatio = 0.48f;
    public float rateThickness = 0.06f;

    /**
     * Runs the three-argument constructor, which already applies the attributes, then applies them
     * again with the same result.
     */
    public IOProgressHalfCircle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        applyAttributes(context, attrs);
    }

    public IOProgressHalfCircle(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.outlineGap = 40;
        this.basePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        this.progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        this.dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);

        this.mode = MODE_DEFAULT;
        this.showText = false;
        this.useOutLine = false;

        arcBoxHeight = 0; viewHeight = 0; arcBoxWidth = 0; viewWidth = 0;
        offsetX = 0; offsetY = 0; ringRadius = 0; innerRadius = 0;
        centerX = 0; centerY = 0;
        sweepAngle = 0;
        animatedRate = 33.3f;
        percentValue = 33.3f;

        applyAttributes(context, attrs);
    }

    public static void setAnimatedRate(IOProgressHalfCircle halfCircle, float value) {
        halfCircle.animatedRate = value;
    }

    public static void onAnimatedFrame(IOProgressHalfCircle halfCircle) {
        halfCircle.invalidateView();
    }

    public final void invalidateView(){
        invalidate();
    }

    /**
     * Takes the track colour from the PROGRESS_VIEW attribute, falling back to the theme colour,
     * and gives it to all four paints. The track and the dotted ring then get ringAlpha, while the
     * progress and text paints keep the colour's own alpha.
     */
    public final void applyAttributes(Context context, AttributeSet attrs) {
        int color = IOApp.themeColor09;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PROGRESS_VIEW);
            if (a != null) {
                color = a.getColor(R.styleable.PROGRESS_VIEW_TRACK_COLOR, color);
                a.recycle();
            }
        }

        basePaint.setColor(color);
        // setAlpha must follow setColor, because setColor replaces the alpha with the colour's
        // own.
        basePaint.setAlpha(ringAlpha);
        basePaint.setStyle(Paint.Style.STROKE);
        basePaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint.setColor(color);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        dashPaint.setColor(color);
        dashPaint.setAlpha(ringAlpha);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeCap(Paint.Cap.ROUND);
        // Dashes are 3 px long with 20 px gaps, in raw pixels not scaled by density; the round
        // caps add half the stroke width to each end of a dash.
        DashPathEffect dashEffect = new DashPathEffect(new float[]{3f, 20f}, 0f);
        dashPaint.setPathEffect(dashEffect);

        textPaint.setColor(color);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(TypefaceLoader.loadTypeface(getContext(), "Pretendard-SemiBold.otf"));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if(!isInEditMode()) Logger.debug("####", "### draw");

        // Nothing is drawn until the view has a non-zero width, because the ring rects do not
        // exist before initLayout builds them.
        if(initLayout()) {
            if(useOutLine) {
                // Canvas angles start at 3 o'clock and run clockwise, so a sweep from 190 to about
                // 350.4 degrees spans the top of the circle, centred on 12 o'clock. The dotted
                // ring uses the same span on the larger outlineRect.
                canvas.drawArc(outlineRect, 190f, 160.37737f, false, dashPaint);
                canvas.drawArc(ringRect, 190f, 160.37737f, false, basePaint);
                canvas.drawArc(ringRect, 190f, sweepAngle, false, progressPaint);
            } else {
                // Without the outline, the track is wider: it runs from 185 to about 354.8
                // degrees.
                canvas.drawArc(ringRect, 185f, 169.81133f, false, basePaint);
                canvas.drawArc(ringRect, 185f, sweepAngle, false, progressPaint);
            }

            if(showText) {
                // Places the label on a point whose y-up angle starts at 175 degrees at sweep 0
                // and moves right as the arc grows. The point lies 1.05 radii across and 1.2 radii
                // up from the middle of the view's bottom edge, not from the ring centre.
                double x = (viewWidth / 2f) + (Math.cos(Math.toRadians(175f - sweepAngle)) * ringRadius * 1.05f);
                double y = (viewHeight) - (Math.sin(Math.toRadians(175f - sweepAngle)) * ringRadius * 1.2f);

                String desc = AppUtils.formatNumericString(String.valueOf(percentValue)) + "%";
                Rect bounds = new Rect();
                textPaint.getTextBounds(desc,0,desc.length(),   bounds);
                // Shifts the label left by (100 - rate) percent of its width: at rate 0 it ends at
                // x, and at rate 100 it starts at x. For example, with bounds.right 60 and rate 25
                // the shift is 45 px.
                float textX = (float)(x - (bounds.right * (100f - animatedRate) * 0.01f));
                // bounds.top is negative for glyphs above the baseline, so the baseline is raised
                // by one text height at rate 50 and by up to two at rates 0 and 100. For example,
                // top -20 at rate 0 gives y - 40.
                float textY = (float)(y + (bounds.top + (bounds.top * (Math.abs(50f - animatedRate)) * 0.01f * 2)));

                canvas.drawText(desc, textX, textY, textPaint);
            }
        }
    }

    public final boolean initLayout() {
        if(getWidth() != 0) {
            if(!isInEditMode()) Logger.debug("####", "### initValue true " + viewWidth + " / " + getWidth());

            // Rebuilds the geometry only on the first pass or when the width changes. A height
            // change alone, or a later call to setRateRingRadius, setRateThickness or
            // setUseOutLine, keeps the old rects until the width next changes.
            if(viewWidth==0 || viewWidth != getWidth()) {
                viewHeight = getHeight();
                viewWidth = getWidth();

                // Example without the outline on a 400 x 200 px view: box 240 x 120, top padding
                // 40, left padding 80, ringRadius 115.2, offsets 84.8 and 42.4, stroke 14.256.
                // With the outline, the top padding is 56 instead of 40.
                arcBoxHeight = viewHeight * 0.6f;
                arcBoxWidth = viewWidth * 0.6f;

                float paddingTop = (viewHeight - arcBoxHeight);
                float paddingLeft = (viewWidth - arcBoxWidth);

                if(useOutLine) {
                    paddingTop *= 0.7f;
                } else {
                    paddingTop *= 0.5f;
                }

                paddingLeft *= 0.5f;

                ringRadius = arcBoxWidth * ringRadiusRatio;

                offsetX = paddingLeft + (arcBoxWidth - ringRadius * 2) * 0.5f;
                // The vertical offset centres only one radius of height in the box, so the full
                // circle's lower half may reach past the view; only the upper arc is drawn.
                offsetY = paddingTop + (arcBoxHeight - ringRadius) * 0.5f;
                centerX = offsetX + ringRadius;
                centerY = offsetY + ringRadius;

                basePaint.setStrokeWidth(arcBoxWidth * rateThickness * 0.99f);
                progressPaint.setStrokeWidth(arcBoxWidth * rateThickness * 0.99f);
                dashPaint.setStrokeWidth(arcBoxWidth * rateThickness * 0.15f);

                float hstroke = progressPaint.getStrokeWidth() * 0.5f;

                innerRadius = ringRadius - hstroke;

                // Insets the oval by half the stroke so the stroke's outer edge stays inside the 2
                // x ringRadius square.
                ringRect = new RectF(offsetX + hstroke, offsetY + hstroke, offsetX + ringRadius * 2 - hstroke, offsetY + ringRadius * 2 - hstroke);
                // The dotted ring's oval sits 40 px outside ringRect on every side, in raw pixels.
                outlineRect = new RectF(offsetX + hstroke - 40, offsetY + hstroke - 40, offsetX + ringRadius * 2 - hstroke + 40, offsetY + ringRadius * 2 - hstroke + 40);
            }

            return true;
        } else {
            if(!isInEditMode()) Logger.debug("####", "### initValue false");
        }

        return false;
    }

    /**
     * Maps a 0-100 rate onto the track's sweep; each multiplier is the track angle divided by 100,
     * and the result is truncated to whole degrees. Rate 50 gives 84 without the outline and 80
     * with it; rate 100 gives 169 or 160.
     */
    public final int calcSweepAngle(float rate) {
        float mul;

        if(useOutLine) {
            mul = 1.6037736f;
        } else {
            mul = 1.6981132f;
        }

        return (int)(rate * mul);
    }

    /**
     * Reapplies ringAlpha because setColor overwrites the alpha; the dotted ring keeps its colour.
     */
    public void setBaseColor(int color){basePaint.setColor(color); basePaint.setAlpha(ringAlpha);}
    /**
     * Changes only the progress arc and the label; the track and the dotted ring keep their
     * colour.
     */
    public void setColor(int color) {
        progressPaint.setColor(color);
        textPaint.setColor(color);
    }

    /**
     * Updates the track alpha only; the dotted ring keeps the alpha it got in applyAttributes.
     */
    public void setRingAlpha(int rate) {
        ringAlpha = rate;
        basePaint.setAlpha(ringAlpha);
    }

    public void setRateRingRadius(float rate) {
        ringRadiusRatio = rate;
    }

    public void setRateThickness(float rate) {rateThickness = rate;}

    public void setUseOutLine(boolean useOutLine) {
        this.useOutLine = useOutLine;
    }

    /**
     * MODE_STATIC shows the label for the whole animation. Any other mode hides it, and
     * MODE_ANIMATED shows it again when the animation ends.
     */
    public void setRate(float rate, int mode) {
        this.mode = mode;
        if(this.mode == MODE_STATIC) {
            this.showText = true;
        } else {
            this.showText = false;
        }
        animateTo(rate);
    }

    public final void animateTo(float newPercentage) {
        percentValue = newPercentage;
        ValueAnimator animator;
        // Only the animation target is clamped to 0-100; percentValue above keeps the raw value
        // for the label.
        if (newPercentage >= 100) {
            newPercentage = 100;
        }
        else if (newPercentage < 0) {
            newPercentage = 0.f;
        }

        // Each call starts a new animator from 0, so the arc always sweeps up from empty. The
        // animator is not stored, so an earlier one still running is not stopped here.
        animator = ValueAnimator.ofFloat(0, newPercentage);
        animator.setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                IOProgressHalfCircle.setAnimatedRate(IOProgressHalfCircle.this, (Float) animation.getAnimatedValue());
                IOProgressHalfCircle.onAnimatedFrame(IOProgressHalfCircle.this);
            }
        });
        if(mode == MODE_ANIMATED) {
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    showText = true;
                    invalidate();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        animator.start();
    }

    @Override
    public void invalidate() {
        // sweepAngle is refreshed from animatedRate on every invalidate() call, so code that
        // changes animatedRate or useOutLine must call invalidate() for the arc to follow.
        sweepAngle = calcSweepAngle(animatedRate);
        super.invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
