/*
 * Callback reporting a new position together with the total item count.
 */
package me.obteno.io.custom.view;

public interface PositionChangeListener {
    void onPositionChanged(int position, int totalCount);
}
