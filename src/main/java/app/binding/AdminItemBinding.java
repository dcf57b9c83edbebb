/*
 * Declares the abstract data binding for the admin row: it holds an Admin and offers static
 * factories that inflate R.layout.item_admin and return the result as this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.data.account.Admin;

public abstract class AdminItemBinding extends ViewDataBinding {

    /**
     * Holds the Admin bound to this row; this class declares no setter for it.
     */
    public Admin mAdmin;

    public AdminItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static AdminItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument overload with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static AdminItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_admin and returns its binding; the cast succeeds only if
        // that binding extends this class.
        return (AdminItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_admin, root, attachToRoot, component);
    }

}
