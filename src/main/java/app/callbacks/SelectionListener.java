/*
 * Callback that delivers the selected text string through onSelected.
 */
package app.callbacks;

public interface SelectionListener {
    void onSelected(String text);
}
