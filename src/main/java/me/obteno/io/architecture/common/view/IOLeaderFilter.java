/*
 * Holds a title, a copied array of filter labels and the chosen index, and shows the label at that
 * index in the selected TextView.
 */
package me.obteno.io.architecture.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import me.obteno.io.cps.R;

public class IOLeaderFilter extends LinearLayout {

    @BindView(R.id.selected)
    TextView selected;

    public String title;
    public String[] filters;
    public int filterIndex;

    public interface Listener {
    }

    protected IOLeaderFilter() {
        super(null);
    }

    public IOLeaderFilter(Context context) {
        super(context);
    }

    public IOLeaderFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFilters(String[] filters) {
        // Cloning keeps later changes to the caller's array from altering the stored labels; a
        // null argument throws NullPointerException.
        this.filters = filters.clone();
    }

    /**
     * Needs filters set and selected bound first, and index must lie within filters or the array
     * access throws ArrayIndexOutOfBoundsException.
     */
    public void setFilterIndex(int index) {
        this.filterIndex = index;
        selected.setText(filters[filterIndex]);
    }

    public void setListener(Listener listener) {

    }
}
