/*
 * Static factories inflate R.layout.item_user and return it as this type; the views are a root
 * ConstraintLayout, a profile view and title and subtitle text, and both variable setters are
 * abstract.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.data.UserDao;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

/**
 * The base binding for item_user. It holds a UserDao and the app.callbacks.ResultListener that acts as
 * presenter.
 */
public abstract class UserItemBinding4 extends ViewDataBinding {

    /**
     * Presenter field; no method in this class reads it.
     */
    public app.callbacks.ResultListener mPresenter;

    /**
     * Set through the abstract setUser; this class itself never reads it.
     */
    public UserDao mUser;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final IProfileView profileView;

    @NonNull
    public final IOTextView subtitleView;

    @NonNull
    public final IOTextView titleView;

    /**
     * Constructor order is title, root layout, subtitle, profile view, and a subclass must pass
     * its views in that order.
     */
    public UserItemBinding4(Object _bindingComponent, View _root, int _localFieldCount
            , IOTextView titleView, ConstraintLayout rootLayout,
            IOTextView subtitleView, IProfileView profileView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.rootLayout = rootLayout;
        this.subtitleView = subtitleView;
        this.profileView = profileView;
    }

    public abstract void setPresenter(@Nullable app.callbacks.ResultListener Presenter);

    public abstract void setUser(@Nullable UserDao User);

    @NonNull
    public static UserItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Passes a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static UserItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The cast needs the generated binding for item_user to extend this class.
        return (UserItemBinding4) ViewDataBinding.inflateInternal(inflater, R.layout.item_user, root, attachToRoot, component);
    }

}
