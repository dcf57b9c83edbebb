/*
 * Callback that hands a receiver a whole list of ImageData at once.
 */
package me.obteno.io.custom.view;

import java.util.ArrayList;

import me.obteno.io.net.data.ImageData;

public interface ImageListCallback {
    void onImagesReceived(ArrayList<ImageData> listImages);
}
