package app.ui.decoration;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a copy of the current section header pinned at the top, pushed up as the next header
 * arrives.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    public StickyCallback callback;
    public int headerHeight;


    public StickyHeaderDecoration(StickyCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Bail out when there are no children or the top child has no adapter position yet, e.g.
        // during removal animations.
        super.onDrawOver(c, parent, state);

        // Get first visible item in RecyclerView.
        View topChild = parent.getChildAt(0);

        if(topChild == null) {
            return;
        }
        // Check if RecyclerView item is valid.
        int topChildPosition = parent.getChildAdapterPosition(topChild);
        if(topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }

        // Find the header position for the first visible item.
        int headerPosition = callback.getHeaderPosition(topChildPosition);
        // A negative header position means no header precedes the first visible item, so nothing
        // is pinned.
        if(headerPosition < 0) {  // there is no previous header for this first visible item.
            return;
        }

        // Inflate the first header layout resource by position.
        View header = createHeaderView(headerPosition, parent);
        // Set the header LayoutParams to RecyclerView width.
        layoutHeader(parent, header);

        // Looks for a child straddling the pinned header's bottom edge; if it is a header, the
        // pinned one is pushed.
        View nextHeader = findStickyHeader(parent, header.getBottom(), headerPosition);
        if (nextHeader != null) {
            int nextHeaderPosition = parent.getChildAdapterPosition(nextHeader);
            if(callback.isHeaderPosition(nextHeaderPosition)) {
                drawPushedHeader(c, header, nextHeader);
                return;
            }
        }

        drawHeader(c, header);
    }

    public final View createHeaderView(int headerPosition, RecyclerView parent) {
        // Inflate the Layout
        int layoutResId = callback.getHeaderLayoutRes(headerPosition);
        View header = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        // Setup the Header
        callback.bindHeader(header, headerPosition);
        return header;
    }


    public final View findStickyHeader(RecyclerView parent, int top, int headerPosition) {
        // Just one pass is enough to score all the headers.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int bottom = 0;
            // Compares the child's adapter position with the pinned header's adapter
            // position.
            int position = parent.getChildAdapterPosition(child);
            if (headerPosition != position) {  // a new header coming.
                if (callback.isHeaderPosition(position)) {
                    // Negative when the incoming header is taller than the pinned one, which moves
                    // the push point up.
                    bottom = headerHeight - child.getHeight();
                }
            }

            // Adds to the header adjustment only for children below the top edge; otherwise the
            // plain bottom is used.
            if(child.getTop() > 0) {  // A header is coming from the bottom
                bottom += child.getBottom();
            } else {
                bottom = child.getBottom();
            }

            // If the child bottom position is greater then the header and the child top is less then the header,
            // then this the sticking one.
            if (bottom > top && child.getTop() <= top) {
                return child;
            }
        }

        return null;
    }


    /**
     * The header is never attached to the RecyclerView, so it must be measured and laid out by
     * hand before drawing.
     */
    public final void layoutHeader(RecyclerView parent, View header) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                header.getLayoutParams().width);

        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                header.getLayoutParams().height);

        header.measure(childWidthSpec, childHeightSpec);

        // Records the header height as a side effect; findStickyHeader reads it, so this must run
        // first.
        header.layout(0, 0, header.getMeasuredWidth(), headerHeight = header.getMeasuredHeight());
    }


    public final void drawHeader(Canvas c, View header) {
        c.save();
        c.translate(0, 0);
        header.draw(c);
        c.restore();
    }


    public final void drawPushedHeader(Canvas c, View header, View nextHeader) {
        c.save();
        // Shifts the header up so its bottom meets the next header's top; e.g. a next top of 30
        // and a height of 50 draws it at -20.
        c.translate(0, nextHeader.getTop() - header.getHeight());
        header.draw(c);
        c.restore();
    }


    /**
     * 해더 정보를 반환하는 헬퍼 인터페이스.
     */
    public interface StickyCallback {
        /**
         * Get the layout resource ID for the header related to the specified adapter position.
         */
        int getHeaderLayoutRes(int adapterPosition);

        /**
         * Bind the header view for adapter position.
         */
        void bindHeader(View header, int adapterPosition);

        /**
         * Get the position of the Sticky header
         */
        int getHeaderPosition(int itemPosition);

        /**
         * Get if the inputed position is header View
         */
        boolean isHeaderPosition(int itemPosition);
    }
}
