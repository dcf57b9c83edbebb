/*
 * Declares the views of a small frame layout with two images and an overlay view, and gives static
 * inflate methods that build it from the imageFrame layout. It has no bound variables, so after
 * inflation the caller works with the views directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;


public abstract class ImageFrameBinding extends ViewDataBinding {
    public final FrameLayout container;

    public final ImageView imageOne;

    public final View overlayView;

    public final ImageView imageTwo;

    /**
     * Each view is stored as passed; a null parameter would leave its field null, because no
     * checks are made.
     */
    public ImageFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, ImageView imageOne, ImageView imageTwo, View overlayView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.overlayView = overlayView;
    }

    /**
     * Delegates to the four-argument overload with a null component.
     */
    @NonNull
    public static ImageFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The cast assumes that the imageFrame layout's generated binding extends this class.
     */
    @NonNull
    public static ImageFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ImageFrameBinding) inflateInternal(inflater, R.layout.imageFrame, root, attachToRoot, component);
    }
}
