/*
 * Abstract data-binding class for the additional_info_title layout. It holds the inflated image
 * and text views and declares setters for a UserAddAdditionalInfoTitle and a ResultListener, which
 * concrete subclasses implement. Callers get an instance through the static inflate methods.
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
import app.profile2.UserAddAdditionalInfoTitle;

public abstract class AdditionalInfoTitleBinding extends ViewDataBinding {
    /**
     * Bound variables are declared without initial values and this class never assigns them, so
     * both read null until something writes them.
     */
    public UserAddAdditionalInfoTitle profile;
    public ResultListener item;
    public final ImageView imageView;
    public final IOTextView textView;

    public AdditionalInfoTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, IOTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }

    public abstract void setItem(ResultListener resultListener);

    public abstract void setProfile(UserAddAdditionalInfoTitle userAddAdditionalInfoTitle);

    /**
     * Passes the default binding component from DataBindingUtil on to the four-argument overload.
     */
    public static AdditionalInfoTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only if inflateInternal returns this type or a subclass for
     * additional_info_title; any other binding type throws ClassCastException.
     */
    public static AdditionalInfoTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (AdditionalInfoTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.additional_info_title, root, attachToRoot, component);
    }
}
