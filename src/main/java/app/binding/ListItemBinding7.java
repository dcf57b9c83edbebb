/*
 * Holds final references to an icon ImageView, a container LinearLayout and a label IOTextView of
 * the list_item_7 layout, plus an item field of type Title whose setter is abstract. Instances
 * come from the static inflate overloads, which inflate the layout through Android Data Binding
 * and cast the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.input2.PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.Title;
import me.obteno.io.custom.view.IOTextView;


public abstract class ListItemBinding7 extends ViewDataBinding {
    public final ImageView iconView;
    public final LinearLayout containerLayout;
    public final IOTextView labelView;
    /**
     * The place-add list's title item (PlaceLeaderAddItem2.Title). It is null until setItem is called.
     */
    public Title item;

    /**
     * The three view parameters have distinct types, so an argument-order mistake fails to compile
     * rather than binding the wrong view.
     */
    public ListItemBinding7(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView2, LinearLayout containerLayout2, IOTextView labelView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView2;
        this.containerLayout = containerLayout2;
        this.labelView = labelView2;
    }

    public abstract void setItem(Title title);

    public static ListItemBinding7 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Passes a null binding component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, (Object) null);
    }

    public static ListItemBinding7 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ListItemBinding7) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_7, root, attachToRoot, component);
    }
}
