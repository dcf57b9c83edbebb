package me.obteno.io.scheduleV2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import me.obteno.io.IOApp;

/**
 * The cursor over the selected cell of the older schedule grid (ScheduleExcelAdapter), which
 * draws it by hand at the cell: an outline of the cell and an arrow at its edge that shows where
 * the cursor goes after a template is set, down the column (vertical move) or along the row.
 * A tap on the selected cell toggles the direction; the grid starts in the row direction.
 * Written from the grid's calls (new (Context), isVerticalMove, toggleMoveDirection).
 */
public class ScheduleCursorView extends View {

    public boolean verticalMove = false;

    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path arrow = new Path();

    public ScheduleCursorView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2 * density);
        outlinePaint.setColor(IOApp.themeColor);
        arrowPaint.setStyle(Paint.Style.FILL);
        arrowPaint.setColor(IOApp.themeColor);
    }

    public boolean isVerticalMove() {
        return verticalMove;
    }

    public void toggleMoveDirection() {
        verticalMove = !verticalMove;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float inset = outlinePaint.getStrokeWidth() / 2;
        canvas.drawRect(inset, inset, width - inset, height - inset, outlinePaint);

        float size = Math.min(width, height) / 6;
        arrow.reset();
        if (verticalMove) {
            arrow.moveTo(width / 2 - size, height - size);
            arrow.lineTo(width / 2 + size, height - size);
            arrow.lineTo(width / 2, height);
        } else {
            arrow.moveTo(width - size, height / 2 - size);
            arrow.lineTo(width - size, height / 2 + size);
            arrow.lineTo(width, height / 2);
        }
        arrow.close();
        canvas.drawPath(arrow, arrowPaint);
    }
}
