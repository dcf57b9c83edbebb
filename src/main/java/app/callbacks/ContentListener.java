/*
 * Callback with three hooks for content data being shown, hidden or changed; each hook receives
 * the content data concerned.
 */
package app.callbacks;

import me.obteno.io.shared.attendance.IContentData;

public interface ContentListener {
    void onContentShown(IContentData content);
    void onContentHidden(IContentData content);
    void onContentChanged(IContentData content);
}
