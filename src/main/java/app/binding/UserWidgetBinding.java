package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import me.obteno.io.architecture.widget.common.UserWidget;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

/**
 * Base of the user widget row binding (user_widget layout, UserWidgetBinding2): the profile
 * picture, the group line (nameView) and the name line (infoView), bound to one UserWidget.
 */
public abstract class UserWidgetBinding extends ViewDataBinding {
    @NonNull
    public final IProfileView profileView;
    @NonNull
    public final IOTextView nameView;
    @NonNull
    public final IOTextView infoView;

    @Nullable
    protected UserWidget mWidget;

    protected UserWidgetBinding(Object bindingComponent, View root, int localFieldCount,
            IProfileView profileView, IOTextView nameView, IOTextView infoView) {
        super(bindingComponent, root, localFieldCount);
        this.profileView = profileView;
        this.nameView = nameView;
        this.infoView = infoView;
    }

    public abstract void setWidget(@Nullable UserWidget widget);

    @Nullable
    public UserWidget getWidget() {
        return mWidget;
    }

    @NonNull
    public static UserWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (UserWidgetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.user_widget, root,
                attachToRoot, component);
    }
}
