/*
 * Base binding for the maternity_header layout, an icon beside a title, bound to a
 * MaternityHeaderWidget that subclasses receive through setWidget. Unlike the view references, the
 * widget field is protected, so only subclasses and classes in this package can read it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.widget.maternity.MaternityHeaderWidget;
import me.obteno.io.custom.view.IOTextView;

public abstract class MaternityHeaderBinding extends ViewDataBinding {
    protected MaternityHeaderWidget widget;
    public final ImageView iconImage;
    public final IOTextView titleText;

    public abstract void setWidget(MaternityHeaderWidget widget);

    public MaternityHeaderBinding(Object bindingComponent, View root, int finalFieldCount, ImageView iconImage, IOTextView titleText) {
        super(bindingComponent, root, finalFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    public static MaternityHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Forwards to the overload below with a null component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static MaternityHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The result is cast, so maternity_header must map to a subclass of this binding or a
        // ClassCastException follows.
        return (MaternityHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.maternity_header, root, attachToRoot, component);
    }
}
