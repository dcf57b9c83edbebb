/*
 * Abstract base binding a single title text for the zz_user_profile_edit layout. Its variables are
 * a profile-flag item and a listener, and a subclass implements both setters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import profile.ProfileFlag;
import app.callbacks.ResultListener;

/**
 * Base for a single title text bound from a ProfileFlag item and a ResultListener. Both setters
 * accept null.
 */
public abstract class TitleBinding4 extends ViewDataBinding {

    // views
    public final me.obteno.io.custom.view.IOTextView titleText;
    // variables
    public ResultListener mInfo;
    public ProfileFlag mItem;

    /**
     * A subclass passes the title view already found in the inflated tree.
     */
    public TitleBinding4(Object _bindingComponent, View _root, int _localFieldCount, me.obteno.io.custom.view.IOTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    @NonNull
    static public TitleBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is looked up, but null is passed on as the component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    static public TitleBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because the binding made for this layout is a subclass of this type.
        return (TitleBinding4)ViewDataBinding.inflateInternal(inflater, R.layout.zz_user_profile_edit, root, attachToRoot, bindingComponent);
    }

    public abstract void setItem(@Nullable ProfileFlag item);
    public abstract void setInfo(@Nullable ResultListener info);
}
