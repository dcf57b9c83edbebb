/*
 * Declares the views and the widget variable of the attach-image layout, leaving setAttachWidget
 * to a concrete subclass. The inflate overloads inflate R.layout.widget_attach_image through
 * ViewDataBinding.inflateInternal and cast the produced binding to this type. The first overload
 * passes DataBindingUtil's default component to the second.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.image.JaldeRiaAttachView;
import me.obteno.io.architecture.widget.common.AttachImageWidget;
import me.obteno.io.util.WidgetLayout;

public abstract class AttachImageBinding2 extends ViewDataBinding {

    public final JaldeRiaAttachView attachImage;
    public final ImageView imageView;
    public final WidgetLayout widgetLayout;

    /**
     * Holds the widget that subclasses store in setAttachWidget.
     */
    public AttachImageWidget attachWidget;


    /**
     * The views come from the caller, and _localFieldCount is passed unchanged to ViewDataBinding.
     */
    public AttachImageBinding2(Object _bindingComponent, View _root, int _localFieldCount
         , JaldeRiaAttachView attachImage
         , ImageView imageView
         , WidgetLayout widgetLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachImage = attachImage;
        this.imageView = imageView;
        this.widgetLayout = widgetLayout;

    }

    public abstract void setAttachWidget(AttachImageWidget attachWidget);

    public static AttachImageBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflate with the configured default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast throws ClassCastException if the inflated layout produces a binding of another
     * type. bindingComponent is passed through unchanged.
     */
    public static AttachImageBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                 Object bindingComponent) {
        return (AttachImageBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.widget_attach_image, root, attachToRoot, bindingComponent);
    }
}
