/*
 * Abstract binding for the app version settings item: it keeps four text views and a nullable
 * ProfileAppVersion, and subclasses implement setProfile to bind it. Both inflate methods load
 * item_setting_app_version through ViewDataBinding.inflateInternal and cast the result to this
 * type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import me.obteno.io.custom.view.IOTextView;

import profile.ProfileAppVersion;

public abstract class ProfileBinding3 extends ViewDataBinding {
    @Nullable
    public ProfileAppVersion profile;
    @NonNull
    public final IOTextView title;
    @NonNull
    public final IOTextView subtitle;
    @NonNull
    public final IOTextView value;
    @NonNull
    public final IOTextView footer;

    // Full data binding constructor
    public ProfileBinding3(@NonNull final Object bindingComponent, @NonNull final View root,
                           int localFieldCount, @NonNull final IOTextView title,
                           @NonNull final IOTextView subtitle, @NonNull final IOTextView value,
                           @NonNull final IOTextView footer) {
        // The four views are stored as given, in the order title, subtitle, value, footer.
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
        this.footer = footer;
    }


    @NonNull
    public static ProfileBinding3 inflate(@NonNull LayoutInflater inflater,
                                          @Nullable final ViewGroup root, final boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ProfileBinding3 inflate(@NonNull LayoutInflater inflater,
                                          @Nullable final ViewGroup root, final boolean attachToRoot,
                                          @Nullable final Object component) {
        // The cast succeeds only if inflateInternal returns a subclass of this type; otherwise it
        // throws ClassCastException.
        return (ProfileBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.item_setting_app_version, root, attachToRoot, component);
    }

    /**
     * Subclasses decide how the profile reaches the four text views.
     */
    public abstract void setProfile(@Nullable final ProfileAppVersion profile);
}
