/*
 * Callback offering a completion signal and a separate text message notification.
 */
package app.callback;

public interface ResultListener {
    void onDone();
    void onMessage(String msg);
}
