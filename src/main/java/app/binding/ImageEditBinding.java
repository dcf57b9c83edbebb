/*
 * Abstract binding for the image_edit layout that pairs an image, a caption and an IOEditText
 * input with one bound variable of type EssentialValue. Callers inflate it, then pass the value to
 * setViewModel, which a concrete subclass implements.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.input3.EssentialValue;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;

public abstract class ImageEditBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView imageView;

    public final IOTextView captionText;

    public final IOEditText inputText;

    /**
     * Null until setViewModel stores a value.
     */
    public EssentialValue viewModel;

    public ImageEditBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, IOTextView captionText, IOEditText inputText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.captionText = captionText;
        this.inputText = inputText;
    }

    public abstract void setViewModel(EssentialValue viewModel);

    public static ImageEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Reads the default component but passes null as the component argument to
        // inflateInternal.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, root, attachToRoot, (Object) null);
    }

    public static ImageEditBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ImageEditBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.image_edit, root, attachToRoot, component);
    }
}
