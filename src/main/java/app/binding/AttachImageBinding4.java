/*
 * Abstract binding for an attach-image layout that holds its three views and a widget variable.
 * Concrete subclasses implement setWidget, and the static inflate methods build an instance from
 * the layout resource.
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


public abstract class AttachImageBinding4 extends ViewDataBinding {

    // views
    public final JaldeRiaAttachView attachView;
    public final ImageView imageView;
    public final WidgetLayout layout;

    // variables
    public AttachImageWidget widget;

    public AttachImageBinding4(Object _bindingComponent, View _root, int _localFieldCount
            , JaldeRiaAttachView attachView
            , ImageView imageView
            , WidgetLayout layout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachView = attachView;
        this.imageView = imageView;
        this.layout = layout;
    }

    public abstract void setWidget(AttachImageWidget widget);

    public static AttachImageBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Forwards to the other overload with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    public static AttachImageBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // inflateInternal inflates the layout and returns the binding generated for it. The cast
        // succeeds only if that binding extends this class.
        return (AttachImageBinding4) ViewDataBinding.inflateInternal(inflater, R.layout.attachImageLayout, root, attachToRoot, component);
    }

}
