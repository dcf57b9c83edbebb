/*
 * Clips an image view to a rounded rectangle. Each draw builds a path over the view's bounds, with
 * corners of radius dp passed through AppUtils.dpToPx, and clips the canvas before the image
 * draws.
 */
package me.obteno.io.architecture.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.text.AppUtils;

public class IORoundImageView extends AppCompatImageView {

    public Float radius = 12f;

    public IORoundImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path = new Path();
        // radius.intValue() drops any fraction, so 12.7 is treated as 12 before conversion.
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()),
                AppUtils.dpToPx(radius.intValue()),
                AppUtils.dpToPx(radius.intValue()),
                Path.Direction.CW);
        canvas.clipPath(path);

        super.onDraw(canvas);
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

}
