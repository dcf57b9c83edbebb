/*
 * Binding for the image_text_item layout, which has a label, an icon and a caption. It carries two
 * bound variables, a UserAddDate and a ResultListener. Callers get an instance through inflate,
 * which has ViewDataBinding inflate the layout and build the subclass. That subclass implements
 * the abstract setters, which are the way to hand in the two variables.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import app.profile2.UserAddDate;
import me.obteno.io.custom.view.IOTextView;

public abstract class ImageTextBinding4 extends ViewDataBinding {

    public final IOTextView label;

    public final ImageView icon;

    public final IOTextView caption;

    public UserAddDate user;

    public ResultListener item;

    public ImageTextBinding4(Object _bindingComponent, View _root, int _localFieldCount,
        IOTextView label, ImageView icon, IOTextView caption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.icon = icon;
        this.caption = caption;
    }

    public abstract void setUser(UserAddDate user);

    public abstract void setItem(ResultListener item);

    public static ImageTextBinding4 inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // The three-argument form always delegates with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ImageTextBinding4 inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters and may be null.
        return ViewDataBinding.inflateInternal(inflater, R.layout.image_text_item, root, attachToRoot,
            component);
    }
}
