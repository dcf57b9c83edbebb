/*
 * Callbacks that a filter sends to its registered views when its selection is updated or reset.
 */
package filter.ui;

public interface FilterRefreshable {

    void onFilterUpdated();

    void onFilterReset();
}
