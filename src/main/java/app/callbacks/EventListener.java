/*
 * Callback that gets onStart and then any number of onEvent calls, each carrying untyped data.
 */
package app.callbacks;

public interface EventListener {
    void onStart();
    void onEvent(Object data);
}
