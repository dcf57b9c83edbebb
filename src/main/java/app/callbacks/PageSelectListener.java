/*
 * Callback that receives the selected page position as an integer.
 */
package app.callbacks;

public interface PageSelectListener {
    void onPageSelected2(int position);
}
