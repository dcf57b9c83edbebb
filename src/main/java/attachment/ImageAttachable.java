package attachment;

import android.content.Intent;

/**
 * A screen that image pickers and photo previews hand their result to, as an activity result
 * (the chosen images in the intent).
 */
public interface ImageAttachable {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
