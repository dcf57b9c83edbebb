/*
 * Replaces com.otaliastudios.cameraview.CameraView2, the camera view the app used with the older
 * CameraView API (start / stop / capturePicture), which no served release has. It is the served
 * CameraView 2.x view, whose open / close / takePicture do that work.
 */
package com.otaliastudios.cameraview;

import android.content.Context;
import android.util.AttributeSet;

public class CameraView2 extends CameraView {

    public CameraView2(Context context) {
        super(context);
    }

    public CameraView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens the camera and starts the preview. */
    public void start() {
        open();
    }

    /** Stops the preview and releases the camera. */
    public void stop() {
        close();
    }

    /** Takes a picture; the listeners' onPictureTaken receives it. */
    public void capturePicture() {
        takePicture();
    }
}
