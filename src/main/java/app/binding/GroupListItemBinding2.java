/*
 * Binding for list_item_group_list_item2 that carries a ManagedGroupModel row and a ResultListener
 * as bindable variables next to the root ConstraintLayout. It is abstract: a concrete subclass
 * implements the two setters and the binding work, while the inflate helpers here turn the layout
 * into that subclass through inflateInternal.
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
import me.obteno.io.architecture.group.list.GroupListAdapter;

public abstract class GroupListItemBinding2 extends ViewDataBinding {
    @Bindable public GroupListAdapter.UiModel.ManagedGroupModel groupItem;
    /**
     * Listener object the layout binds under the name headerModel.
     */
    @Bindable public ResultListener headerModel;
    @NonNull public final ConstraintLayout rootLayout;

    public GroupListItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    /**
     * Forwards to the four-argument overload with a null binding component.
     */
    public static GroupListItemBinding2 inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @SuppressWarnings("deprecation")
    public static GroupListItemBinding2 inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<GroupListItemBinding2>inflateInternal(inflater,
            R.layout.list_item_group_list_item2, root, attachToRoot, bindingComponent);
    }

    /**
     * Implemented by the concrete binding class; null is allowed per the annotation.
     */
    public abstract void setGroupItem(@Nullable GroupListAdapter.UiModel.ManagedGroupModel model);

    /**
     * Implemented by the concrete binding class and, like setGroupItem, accepts null.
     */
    public abstract void setHeaderModel(@Nullable ResultListener model);
}
