/*
 * Callback that receives the new integer index through onIndexChanged.
 */
package app.callbacks;

public interface IndexChangeListener {
    void onIndexChanged(int index);
}
