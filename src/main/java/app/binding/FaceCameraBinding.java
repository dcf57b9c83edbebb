package app.binding;

import android.view.View;

/**
 * Abstract base for the CameraX face camera layout: a ComposeView for the overlay and a PreviewView
 * for the camera preview. The view model field is set by a concrete subclass.
 */
public abstract class FaceCameraBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final androidx.compose.ui.platform.ComposeView preview;
    public final androidx.camera.view.PreviewView cameraView;
    // variables
    public me.obteno.io.architecture.common.camera.face.FaceCameraViewModel viewModel;

    public FaceCameraBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.compose.ui.platform.ComposeView preview
        , androidx.camera.view.PreviewView cameraView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.preview = preview;
        this.cameraView = cameraView;
    }

}
