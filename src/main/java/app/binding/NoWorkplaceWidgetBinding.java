package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.widget.common.NoWorkplaceWidget;
import me.obteno.io.custom.view.IOTextView;

/**
 * Base binding of the widget_no_workplace layout: the icon, image and text views, and the widget
 * variable that NoWorkplaceWidgetBinding2 applies to the root layout.
 */
public abstract class NoWorkplaceWidgetBinding extends ViewDataBinding {
    public final ImageView noWorkplaceIcon;
    public final ImageView noWorkplaceImage;
    public final IOTextView noWorkplaceText;

    public NoWorkplaceWidget widget;

    public NoWorkplaceWidgetBinding(Object bindingComponent, View root, int localFieldCount,
                                    ImageView noWorkplaceIcon, ImageView noWorkplaceImage, IOTextView noWorkplaceText) {
        super(bindingComponent, root, localFieldCount);
        this.noWorkplaceIcon = noWorkplaceIcon;
        this.noWorkplaceImage = noWorkplaceImage;
        this.noWorkplaceText = noWorkplaceText;
    }

    public abstract void setWidget(NoWorkplaceWidget widget);

    public static NoWorkplaceWidgetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static NoWorkplaceWidgetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (NoWorkplaceWidgetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_no_workplace, root, attachToRoot, bindingComponent);
    }
}
