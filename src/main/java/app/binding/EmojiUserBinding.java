/*
 * Abstract binding for the item_emoji_user layout, with three text views, a main layout and a
 * profile photo view. It also has an EmojiUser and a ResultListener, which a concrete subclass
 * receives through setUser and setVm. Instances come from the static inflate methods.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.data.common.EmojiUser;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class EmojiUserBinding extends ViewDataBinding {
    @NonNull
    public final IOTextView title;

    @NonNull
    public final IOTextView description;

    @NonNull
    public final IOTextView subDescription;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final IProfileView photo;

    @Bindable
    public ResultListener mVm;

    @Bindable
    public EmojiUser mUser;

    /**
     * title, description and subDescription are all IOTextView, so a swap among them in this call
     * still compiles.
     */
    public EmojiUserBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView title, IOTextView description, IOTextView subDescription, ConstraintLayout mainLayout, IProfileView photo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.description = description;
        this.subDescription = subDescription;
        this.mainLayout = mainLayout;
        this.photo = photo;
    }

    @NonNull
    public static EmojiUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                           boolean attachToRoot) {
        // The default component's return value is dropped, and the four-argument overload receives
        // null.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static EmojiUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                           boolean attachToRoot, @Nullable Object component) {
        // The cast fails with ClassCastException if item_emoji_user yields a different binding
        // type.
        return (EmojiUserBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.item_emoji_user, root, attachToRoot, component);
    }

    public abstract void setVm(@Nullable ResultListener vm);

    public abstract void setUser(@Nullable EmojiUser user);
}
