/*
 * Abstract binding for a select widget row with title, icon, value and subtitle views, and a
 * SelectWidget variable that a subclass assigns in setWidget. The static inflate methods build it
 * from the selectWidget layout through ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.widget.common.SelectWidget;
import me.obteno.io.custom.view.IOTextView;

public abstract class SelectWidgetBinding extends ViewDataBinding {

    public final IOTextView itemTitle;
    public final ImageView itemIcon;
    public final IOTextView itemValue;
    public final IOTextView itemSubtitle;
    /**
     * Nothing in this class assigns this public field; it starts null.
     */
    public SelectWidget Widget;

    public SelectWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView itemTitle, ImageView itemIcon, IOTextView itemValue, IOTextView itemSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemTitle = itemTitle;
        this.itemIcon = itemIcon;
        this.itemValue = itemValue;
        this.itemSubtitle = itemSubtitle;
    }

    public abstract void setWidget(SelectWidget Widget);

    /**
     * Calls getDefaultComponent, then delegates with a null component.
     */
    public static SelectWidgetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static SelectWidgetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Throws ClassCastException if the binding returned for selectWidget is not a
        // SelectWidgetBinding.
        return (SelectWidgetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.selectWidget, root, attachToRoot, component);
    }


}
