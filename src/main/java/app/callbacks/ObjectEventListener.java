/*
 * Callback with four hooks for an object being added, removed, updated or cleared.
 */
package app.callbacks;

public interface ObjectEventListener {
    void onAdded(Object object);
    void onRemoved(Object object);
    void onUpdated(Object object);
    void onCleared2(Object object);
}
