/*
 * Exposes the single image view of the baseImage layout as a typed field and inflates that layout
 * through two overloads, the shorter forwarding to the longer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


public abstract class BaseImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    public BaseImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    @NonNull
    public static BaseImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Forwards with a null component, so inflateInternal receives no binding component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static BaseImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                           @Nullable Object component) {
        // Casts the result of inflating R.layout.baseImage. Root may be null, in which case the
        // view is created without parent layout parameters.
        return (BaseImageBinding) inflateInternal(inflater, R.layout.baseImage, root, attachToRoot, component);
    }
}
