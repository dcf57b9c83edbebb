/*
 * Callback with one hook, onAction, which takes no arguments and returns nothing.
 */
package app.callbacks;

public interface ActionListener {
    void onAction();
}
