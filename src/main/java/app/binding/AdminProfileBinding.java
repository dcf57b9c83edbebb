/*
 * Declares the binding contract for the admin_profile layout: a subclass receives the name text,
 * avatar and profile view through the constructor, and the admin and listener variables come in
 * through the abstract setters. Callers get an instance from either inflate overload, and both end
 * in ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.data.account.Admin;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class AdminProfileBinding extends ViewDataBinding {
    public final TextView nameText;
    public final ImageView avatar;
    public final IProfileView profileView;

    /**
     * Both default to null; the abstract setters are where a subclass receives new values.
     */
    public Admin admin;
    public ResultListener listener;

    public AdminProfileBinding(Object bindingComponent, View root, int localFieldCount, TextView nameText, ImageView avatar, IProfileView profileView) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.avatar = avatar;
        this.profileView = profileView;
    }

    public abstract void setAdmin(Admin admin);

    public abstract void setListener(ResultListener listener);

    /**
     * Calls DataBindingUtil.getDefaultComponent() and then delegates with a null binding component.
     */
    public static AdminProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The cast requires admin_profile to be bound to a subclass of this class; any other binding
     * type fails with ClassCastException.
     */
    public static AdminProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (AdminProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.admin_profile, root, attachToRoot, bindingComponent);
    }
}
