package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import adapter2.TodoTaskResultAdapter.TodoTaskViewHolder.TodoTaskItem;
import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class ProfileItemBinding5 extends ViewDataBinding {
    public final ConstraintLayout container;
    public final IOTextView titleText;
    public final ImageView icon;
    public final IOTextView subtitleText;
    public final IProfileView profileView;

    /**
     * Both start null; getListener returns whatever this field holds, so it depends on the
     * subclass setter assigning it.
     */
    public ResultListener listener;
    public TodoTaskItem item;

    /**
     * titleText and subtitleText share a type, so only the parameter order keeps them apart.
     */
    public ProfileItemBinding5(Object bindingComponent, View root, int localFieldCount, ConstraintLayout container, IOTextView titleText, ImageView icon, IOTextView subtitleText, IProfileView profileView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.profileView = profileView;
    }

    public ResultListener getListener() {
        return listener;
    }

    public abstract void setListener(ResultListener listener);

    public abstract void setItem(TodoTaskItem item);

    /**
     * Calls DataBindingUtil.getDefaultComponent() and then inflates without a binding component.
     */
    public static ProfileItemBinding5 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The cast requires profile_item_5 to be bound to a subclass of this class; otherwise it
     * throws ClassCastException.
     */
    public static ProfileItemBinding5 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ProfileItemBinding5) ViewDataBinding.inflateInternal(inflater, R.layout.profile_item_5, root, attachToRoot, bindingComponent);
    }
}
