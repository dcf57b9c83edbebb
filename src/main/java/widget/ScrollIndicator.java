/*
 * Turns a scroll position into a pair of adjacent item indices and a fraction between them, passes
 * both to applyOffset, and calls updateItem as the pair moves. lastLeft and lastRight keep the
 * previous pair between calls and stay -1 until the first call that lands in range.
 */
package widget;

import java.util.Iterator;

import kotlin.collections.J_2;

import l6.i_2;
import l6.n_2;

public abstract class ScrollIndicator {

    public int lastLeft = -1;
    public int lastRight = -1;

    public abstract int getCount();

    public final void onScrolled(int leftItem, float scrollProgress) {
        float currentItem = leftItem + scrollProgress;
        float lastIndex = getCount() - 1;

        // A position exactly on the last item is nudged just below it so the right index stays in
        // range: with 5 items, position 4.0 becomes 3.9999, giving the pair 3 and 4.
        if (currentItem == lastIndex) {
            currentItem = lastIndex - 0.0001F;
        }

        int newLeft = (int) currentItem;
        int newRight = newLeft + 1;

        // With fewer than two items no pair fits, so nothing is applied and the stored pair is
        // kept.
        if (newRight <= lastIndex && newLeft >= 0) {
            float localScrollProgress = currentItem % 1;

            applyOffset(newLeft, newRight, localScrollProgress);

            if (lastLeft != -1) { // do not need to do this the first time
                if (newLeft > lastLeft) { // scrolling to the right
                    Iterator iterator = n_2.w(lastLeft, newLeft).iterator();
                    while (iterator.hasNext()) {
                        updateItem(((J_2) iterator).a());
                    }
                }

                if (newRight < lastRight) { // scrolling to the left
                    updateItem(lastRight);

                    Iterator iterator = new i_2(newLeft + 2, lastRight).iterator();
                    while (iterator.hasNext()) {
                        updateItem(((J_2) iterator).a());
                    }
                }
            }

            lastLeft = newLeft;
            lastRight = newRight;
        }
    }

    public abstract void applyOffset(int newLeft, int newRight, float localScrollProgress);

    public abstract void updateItem(int item);

}
