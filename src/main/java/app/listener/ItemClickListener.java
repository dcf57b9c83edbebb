/*
 * Callback that receives the clicked ImageViewBox together with its position.
 */
package app.listener;

import me.obteno.io.custom.view.ImageViewBox;

public interface ItemClickListener {

    void onItemClick(ImageViewBox imageViewBox, int position);
}
