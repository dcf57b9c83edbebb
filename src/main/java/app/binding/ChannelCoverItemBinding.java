/*
 * Abstract binding base for the channel_cover_item layout. It exposes the root ConstraintLayout, a
 * ChannelCoverView and a title text view, with a Member and a ui state as layout variables set
 * through abstract setters. Concrete subclasses supply the views through the constructor, and the
 * static inflate methods build an instance from the layout resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.chat.ui.ChannelCoverView;
import me.obteno.io.custom.view.IOTextView;

public abstract class ChannelCoverItemBinding extends ViewDataBinding {
    public com.sendbird.android.user.Member user;
    public app.callbacks.ResultListener uiState;

    public abstract void setUser(com.sendbird.android.user.Member user);

    public abstract void setUiState(app.callbacks.ResultListener uiState);

    /**
     * _localFieldCount is forwarded to ViewDataBinding and sets how many observable fields a
     * subclass can register.
     */
    public ChannelCoverItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout
            , ChannelCoverView coverView
            , IOTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
            this.coverView = coverView;
            this.titleText = titleText;
    }
    public final ConstraintLayout rootLayout;
    public final ChannelCoverView coverView;
    public final IOTextView titleText;

    public static ChannelCoverItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * inflateInternal inflates channel_cover_item and returns the binding created for it; the cast
     * requires that binding to extend this class.
     */
    public static ChannelCoverItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ChannelCoverItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.channel_cover_item, root, attachToRoot
                , bindingComponent);
    }
}
