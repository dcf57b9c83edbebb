/*
 * Single-method callback for a dialog action, taking no arguments and returning nothing.
 */
package app.ui.dialog;

public interface ActionCallback {

    void onAction();
}
