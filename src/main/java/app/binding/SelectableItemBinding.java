/*
 * Abstract binding for a selectable row with title, icon and value views. It holds a UserAddField
 * item and a ResultListener that subclasses assign through the abstract setters. Instances are
 * inflated from the selectableItem layout via ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;
import app.profile2.UserAddField;

public abstract class SelectableItemBinding extends ViewDataBinding {

    public final IOTextView selectableTitle;
    public final ImageView selectableIcon;
    public final IOTextView selectableValue;
    /**
     * Both variables are public and stay null until something assigns them.
     */
    public UserAddField item;
    public ResultListener listener;

    public SelectableItemBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView selectableTitle, ImageView selectableIcon, IOTextView selectableValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectableTitle = selectableTitle;
        this.selectableIcon = selectableIcon;
        this.selectableValue = selectableValue;
    }

    public abstract void setItem(UserAddField item);
    public abstract void setListener(ResultListener listener);

    public static SelectableItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The looked-up default component reaches inflateInternal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component the caller passes, possibly null, is forwarded unchanged to inflateInternal
     * together with R.layout.selectableItem.
     */
    public static SelectableItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (SelectableItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.selectableItem, root, attachToRoot, component);
    }


}
