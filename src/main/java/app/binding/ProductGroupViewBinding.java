/*
 * Abstract binding for the stocktake_wizard_choose_product_group_list_item layout, exposing its
 * icon, checkbox and label views plus public listener and productGroup fields. Subclasses
 * implement setProductGroup to push data into the views. Both inflate overloads end in
 * inflateInternal with that layout and cast the result to this type. The shorter overload passes a
 * null component after a default-component call whose result is not used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.fm.ProductGroupData;


public abstract class ProductGroupViewBinding extends ViewDataBinding {
    public app.callbacks.ResultListener listener;
    public ProductGroupData productGroup;
    public final ImageView icon;
    public final IOCheckBox checkBox;
    public final IOTextView label;

    /**
     * The three views are handed in by the subclass after the inflated layout has been mapped.
     * They are final, so they stay fixed for the binding's life.
     */
    public ProductGroupViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, IOCheckBox checkBox, IOTextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.checkBox = checkBox;
        this.label = label;
    }

    public abstract void setProductGroup(ProductGroupData productGroupData);

    public static ProductGroupViewBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, root, attachToRoot, null);
    }

    public static ProductGroupViewBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ProductGroupViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.stocktake_wizard_choose_product_group_list_item, root, attachToRoot, component);
    }
}
