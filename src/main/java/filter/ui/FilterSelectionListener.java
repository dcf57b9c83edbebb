package filter.ui;

import me.obteno.io.architecture.common.filter.data.BaseFilter;

/**
 * Listener for when filter selections occur.
 */
public interface FilterSelectionListener {

    /**
     * Called with the filter whose editor should be shown.
     */
    void onFilterSelected(BaseFilter filter);
}
