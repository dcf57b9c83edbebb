package me.obteno.io.custom.view;

import java.util.ArrayList;

/**
 * Delivers a list of images to the receiver.
 */
public interface ImageListCallback {
    void onImagesReceived(ArrayList listImages);
}
