/*
 * Base binding for item_setting_switch. It holds the row views, a String item and a Boolean key
 * value, and its abstract setters leave binding both values to a subclass. inflate builds the
 * layout and returns it as this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class SettingSwitchBinding extends androidx.databinding.ViewDataBinding {
    public String mItem;
    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    public Boolean mKeyValue;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.Switch iconImage;
    public final android.widget.ImageView imageView;
    public final androidx.constraintlayout.widget.ConstraintLayout editLayout;
    public final me.obteno.io.custom.view.IOTextView textCompoundtype;

    public SettingSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.Switch iconImage
        , android.widget.ImageView imageView
        , androidx.constraintlayout.widget.ConstraintLayout editLayout
        , me.obteno.io.custom.view.IOTextView textCompoundtype
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.imageView = imageView;
        this.editLayout = editLayout;
        this.textCompoundtype = textCompoundtype;
    }
    public static SettingSwitchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Delegates with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }
    public static SettingSwitchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast fails with ClassCastException if the layout belongs to another binding class.
        return (SettingSwitchBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.R.layout.item_setting_switch, root, attachToRoot, bindingComponent);
    }
    /**
     * Returns the stored field directly, so callers may get null.
     */
    public Boolean getKeyValue() {
        return mKeyValue;
    }
    public abstract void setKeyValue(Boolean KeyValue);
    public abstract void setItem(String Item);
}
