/*
 * Declares the abstract binding for the product group item layout: three text views plus a
 * question callback and a product group value. Its static factories inflate the layout and cast
 * the generated binding to this type, while concrete subclasses supply the two setters and the
 * binding logic.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.fm.ProductGroupData;
import app.callbacks.ResultListener;

public abstract class ProductGroupBinding2 extends ViewDataBinding {

    public final IOTextView countView;

    public final IOTextView subtitleView;

    public final IOTextView titleView;

    public ResultListener mQuestion;
    public ProductGroupData mProductGroup;

    /**
     * The views arrive already mapped from the inflated layout, and the field count is passed
     * straight to ViewDataBinding.
     */
    public ProductGroupBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                   IOTextView countView, IOTextView subtitleView, IOTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countView = countView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public abstract void setQuestion(ResultListener question);

    public abstract void setProductGroup(ProductGroupData productGroup);

    public static ProductGroupBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is looked up, but the binding is inflated without one.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * inflateInternal inflates item_product_group with the given component; when attachToRoot is
     * false, a non-null root only supplies layout parameters. The cast fails if the binding
     * created for that layout is not a subclass of this type.
     */
    public static ProductGroupBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                       Object component) {
        return (ProductGroupBinding2) inflateInternal(inflater, R.layout.item_product_group,
                root, attachToRoot, component);
    }
}
