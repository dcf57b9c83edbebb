/*
 * Abstract base for the retailer row binding: it holds the row's views, an index field and two
 * bindable variables, and inflates R.layout.retailerItem. Subclasses implement setRetailer and
 * setIconData, and the getters return the protected backing fields, which stay null until they are
 * set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.RetailerData;

public abstract class RetailerItemBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final ImageView icon;
    public final ConstraintLayout root;
    public final IOTextView nameText;
    // variables
    public Integer retailerIndex;

    public RetailerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root
        , ImageView icon
        , IOTextView nameText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.icon = icon;
        this.nameText = nameText;
    }

    public static RetailerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent when none is given.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static RetailerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (RetailerItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.retailerItem, root, attachToRoot, component);
    }



    @androidx.databinding.Bindable
    protected me.obteno.io.net.data.RetailerData mRetailer;

    /**
     * Both setters accept null, and the getters may return null.
     */
    public abstract void setRetailer(@androidx.annotation.Nullable me.obteno.io.net.data.RetailerData retailer);

    @androidx.annotation.Nullable
    public me.obteno.io.net.data.RetailerData getRetailer() {
        return mRetailer;
    }

    @androidx.databinding.Bindable
    protected app.callbacks.ResultListener mIconData;

    public abstract void setIconData(@androidx.annotation.Nullable app.callbacks.ResultListener iconData);

    @androidx.annotation.Nullable
    public app.callbacks.ResultListener getIconData() {
        return mIconData;
    }
}
