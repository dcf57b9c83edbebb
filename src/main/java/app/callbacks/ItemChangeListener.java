/*
 * Callback for an item changed or removed, given an action string and a position.
 */
package app.callbacks;

public interface ItemChangeListener {
    void onItemChanged(String action, int position);

    void onItemRemoved(String action, int position);
}
