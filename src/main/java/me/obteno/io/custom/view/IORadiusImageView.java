/*
 * Clips the image to a rounded rectangle: each onDraw builds a path over the full view bounds,
 * clips the canvas to it, then lets the image view draw inside that clip.
 */
package me.obteno.io.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class IORadiusImageView extends AppCompatImageView {
    public IORadiusImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path = new Path();
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        // Canvas units are pixels, so this radius is not scaled by screen density.
        float radius = 12.0f;
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
