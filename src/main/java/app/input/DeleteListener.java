package app.input;

import me.obteno.io.net.data.ImageData;

/**
 * Told which image the user deleted in an image preview (ImagePreviewFragment), after it has left
 * the preview's list.
 */
public interface DeleteListener {
    void onDelete(ImageData item);
}
