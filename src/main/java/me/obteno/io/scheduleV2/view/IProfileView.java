/*
 * Shows a profile picture loaded by URL through ImageUtils in a configurable shape and border,
 * over a background drawable, with an optional badge drawn at the bottom-right corner. The
 * constructor sets defaults, and initAttributes overrides them from XML, then sets the background
 * and a placeholder image. setProfileImage and setMaternity switch the background between the
 * maternity drawable and the configured one, and setImageWithBadge loads the image and decides
 * whether draw adds the badge.
 */
package me.obteno.io.scheduleV2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import text.AttendanceFormatter;

import app.image.ImageUtils;

import app.resources2.StyleableIds;
import me.obteno.io.cps.R;

@Deprecated
public class IProfileView extends AppCompatImageView {
    /**
     * The last URL passed to loadImage; setMaternity reloads it.
     */
    public String imageUrl;
    /**
     * Reused by every draw call to read the canvas clip without allocating.
     */
    public Rect clipBounds;
    public Drawable badgeDrawable;
    public boolean hasBadge;
    public int imageResId;
    public int backgroundResId;
    /**
     * Passed to ImageUtils when loading; it becomes "circle" when the attribute is missing.
     */
    public String shape;
    public int borderSize;

    public IProfileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults are set before initAttributes because they serve as its fallbacks.
        imageResId = R.drawable.ic_profile_badge;
        backgroundResId = R.drawable.bg_profile;
        shape = "circle";
        borderSize = 0;
        imageUrl = null;
        hasBadge = false;
        badgeDrawable = null;
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IProfileView);
            if (a != null) {
                imageResId = a.getResourceId(R.styleable.IProfileView_badgeImage, imageResId);
                backgroundResId = a.getResourceId(R.styleable.IProfileView_background, backgroundResId);
                // getString returns null when the attribute is absent, which triggers the fallback
                // below.
                shape = a.getString(R.styleable.IProfileView_shape);
                if (shape == null) {
                    shape = "circle";
                }
                borderSize = a.getDimensionPixelSize(R.styleable.IProfileView_borderSize, 0);

                a.recycle();
            }
        }

        clipBounds = new Rect();
        badgeDrawable = ContextCompat.getDrawable(context, imageResId);
        // Bounds start at the origin with the intrinsic size, so after the translate in draw the
        // badge fills exactly the corner rectangle.
        badgeDrawable.setBounds(0, 0, badgeDrawable.getIntrinsicWidth(), badgeDrawable.getIntrinsicHeight());

        setBackgroundResource(backgroundResId);
        setImageResource(R.drawable.img_profile_placeholder);

        // In the layout editor preview the view asks for a fresh layout and redraw.
        if (this.isInEditMode()) {
            requestLayout();
            invalidate();
        }
    }

    public final void loadImage(String url) {
        imageUrl = url;
        ImageUtils.loadShapedImageWithRadius(getContext(), url, this, shape, borderSize);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Example: a clip of 0..100 on both axes and a 24 × 24 badge translate to (76, 76). save
        // and restore keep that translation from leaking into later drawing.
        if (hasBadge && badgeDrawable != null) {
            canvas.save();
            canvas.getClipBounds(clipBounds);
            canvas.translate(clipBounds.right - badgeDrawable.getIntrinsicWidth(), clipBounds.bottom - badgeDrawable.getIntrinsicHeight());
            badgeDrawable.draw(canvas);
            canvas.restore();
        }
    }

    public void setImageWithBadge(String imageUrl, String badgeUrl) {

        loadImage(imageUrl);

        // Only the flag changes here; the badge appears or goes away on the next draw pass.
        hasBadge = AttendanceFormatter.isStringOne(badgeUrl);

    }

    public void setProfileImage(String imageUrl, String badgeUrl, boolean isMaternityLeaver) {

        if (isMaternityLeaver) {
            setBackgroundResource(R.drawable.bg_profile_maternity);
        } else {
            setBackgroundResource(backgroundResId);
        }
        setImageWithBadge(imageUrl, badgeUrl);
    }

    public void setMaternity(boolean isMaternityLeaver) {
        if (isMaternityLeaver) {
            setBackgroundResource(R.drawable.bg_profile_maternity);
        } else {
            setBackgroundResource(backgroundResId);
        }
        // Reloads through ImageUtils with the stored shape and border; this is skipped while no
        // image URL has been set.
        if (!TextUtils.isEmpty(imageUrl)) {
            loadImage(imageUrl);
        }
    }
}
