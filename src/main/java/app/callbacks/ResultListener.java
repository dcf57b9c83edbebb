/*
 * Callback that delivers an untyped result object through onResult.
 */
package app.callbacks;

public interface ResultListener {
    void onResult(Object data);
}
