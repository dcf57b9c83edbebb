/*
 * Abstract binding that keeps references to a Compose view and a camera view and declares a
 * face-camera view model variable. A subclass passes both views to the constructor, composeView
 * first, and the constructor stores them by name.
 */
package app.binding;

import android.view.View;

public abstract class FaceCameraBinding3 extends androidx.databinding.ViewDataBinding {

    // views
    public final androidx.compose.ui.platform.ComposeView composeView;
    public final com.otaliastudios.cameraview.CameraView2 cameraView;
    // variables
    public me.obteno.io.architecture.common.camera.face.FaceCameraViewModel mViewModel;

    public FaceCameraBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.compose.ui.platform.ComposeView composeView
        , com.otaliastudios.cameraview.CameraView2 cameraView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.cameraView = cameraView;
    }

}
