/*
 * Holds a checkbox, its row layout and a label for one position entry. Its variables are a
 * ResultListener handler, a Boolean selected state and the PositionData shown. inflate builds the
 * row from R.layout.position. The setters are abstract, while getSelected and getHandler return
 * the stored fields directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOTextView;

public abstract class PositionItemBinding extends ViewDataBinding {

    // views
    public final IOCheckBox checkBox;
    public final ConstraintLayout layout;
    public final IOTextView labelView;
    // variables
    public app.callbacks.ResultListener mHandler;

    /**
     * A boxed Boolean, so it can be null until setSelected stores a value, and callers unboxing it
     * must allow for that.
     */
    public java.lang.Boolean mSelected;

    public me.obteno.io.net.data.PositionData mPosition;


    public PositionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IOCheckBox checkBox
        , ConstraintLayout layout
        , IOTextView labelView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.layout = layout;
        this.labelView = labelView;
    }

    public abstract void setHandler(app.callbacks.ResultListener Handler);
    public abstract void setSelected(java.lang.Boolean Selected);
    public abstract void setPosition(me.obteno.io.net.data.PositionData Position);

    /**
     * Returns the field as stored, null included, without requesting a rebind.
     */
    public java.lang.Boolean getSelected() {
        return mSelected;
    }

    public static PositionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Forwards with null as the binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    public static PositionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object bindingComponent) {
        return (PositionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.position, root, attachToRoot, bindingComponent);
    }

    /**
     * Hands back the same handler object the subclass stored in mHandler, or null if none was set.
     */
    public app.callbacks.ResultListener getHandler() {
        return mHandler;
    }
}
