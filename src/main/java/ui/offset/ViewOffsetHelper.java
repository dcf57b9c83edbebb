package ui.offset;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Utility helper for moving a {@link View} around using {@link ViewCompat#Z(View, int)}.
 */
public class ViewOffsetHelper {

    private final View view;

    private int initialTop;
    private int offset;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    /**
     * Call this on the real layout pass. It records the view's top edge
     * and applies the current offset.
     */
    public void captureLayout() {
        // Must run after layout so getTop reflects the laid-out position before the offset is
        // applied.
        initialTop = view.getTop();
        applyOffset();
    }

    /**
     * Set offsetTop the view's top offset, the value being
     * added when laying out the view.
     */
    public boolean setOffset(int offset) {
        // Returns false and skips the view update when the offset is unchanged.
        if (this.offset != offset) {
            this.offset = offset;
            applyOffset();
            return true;
        }
        return false;
    }

    /**
     * Returns the top offset which is being used for the view.
     */
    public int getOffset() {
        return this.offset;
    }

    public final void applyOffset() {
        // Moves the view by what it still lacks of offset from its recorded top: with offset 10, top
        // 50 and initialTop 50 it moves by 10.
        ViewCompat.offsetTopAndBottom(view, offset - (view.getTop() - initialTop));
    }
}
