/*
 * Shows a profile image clipped to its outline and can draw a badge over its bottom-right corner.
 * The constructor reads the badge resource from the badgeSrc attribute, sizes the badge to its
 * intrinsic size and sets a default profile image. setImage and setImageSized then load a remote
 * image through ImageUtils and set badgeVisible from the status string. draw reads badgeVisible on
 * every pass.
 */
package me.obteno.io.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import text.AttendanceFormatter;

import app.image.ImageUtils;

import me.obteno.io.cps.R;

public class IRectProfileView extends AppCompatImageView {

    /**
     * Badge resource used when the layout gives no badgeSrc attribute.
     */
    public int imageResId = R.drawable.profileBadge;

    public boolean badgeVisible = false;

    public Rect clipBounds;

    public Drawable badgeDrawable = null;

    public IRectProfileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IRectProfileView(Context context,
            AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    private void initAttributes(
            Context context, AttributeSet attrs) {

        // When attrs is null, the default badge resource is kept.
        if (attrs != null) {
            final TypedArray a = context
                    .obtainStyledAttributes(attrs, R.styleable.IRectProfileView);
            if (a != null) {
                imageResId = a.getResourceId(
                        R.styleable.IRectProfileView_badgeSrc, imageResId);
                a.recycle();
            }
        }

        clipBounds = new Rect();
        badgeDrawable = ContextCompat
                .getDrawable(context, imageResId);
        // Bounds start at the origin with the intrinsic size, so only the translation in draw
        // decides where the badge lands.
        badgeDrawable.setBounds(0, 0, badgeDrawable.getIntrinsicWidth(),
                badgeDrawable.getIntrinsicHeight());

        setClipToOutline(true);

        setImageResource(R.drawable.defaultProfile);

        if (isInEditMode()) {
            requestLayout();
            invalidate();
        }
    }

    public final void loadImage(String url, int radius) {
        ImageUtils.loadRoundedImageWithRadius(getContext(), url, this, radius);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // The badge is drawn after the image, so it sits on top of it.
        if (badgeVisible && badgeDrawable != null) {
            // save and restore keep the translation from affecting anything drawn later on this
            // canvas.
            canvas.save();

            // Place the badge in the bottom-right corner of the clip bounds
            canvas.getClipBounds(clipBounds);
            // Example: clip bounds ending at right 200 and bottom 200 with a 48 by 48 badge
            // translate the canvas to (152, 152), so the badge covers 152 to 200 on both axes.
            canvas.translate(clipBounds.right - badgeDrawable.getIntrinsicWidth(),
                    clipBounds.bottom - badgeDrawable.getIntrinsicHeight());
            badgeDrawable.draw(canvas);
            canvas.restore();
        }
    }

    public void setImage(String url, String status) {

        // A radius of -1 (0 or less) takes the default corner radius.
        loadImage(url, -1);

        // Badge visibility follows AttendanceFormatter.isStringOne applied to the status.
        this.badgeVisible = AttendanceFormatter.isStringOne(status);
    }

    public void setImageSized(String url, String status, int size) {

        // The size argument is passed straight through as the corner radius.
        loadImage(url, size);

        this.badgeVisible = AttendanceFormatter.isStringOne(status);
    }
}
