package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.group.edit.GroupEditAdapter;

/**
 * Base binding of the group edit list's description row (list_item_group_edit_desc): its root and
 * the row's model.
 */
public abstract class GroupEditBinding3 extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public GroupEditAdapter.UiModel groupEditModel;

    public GroupEditBinding3(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

    public abstract void setGroupEditModel(GroupEditAdapter.UiModel groupEditModel);

    public static GroupEditBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<GroupEditBinding3>inflateInternal(inflater, R.layout.list_item_group_edit_desc, root,
            attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
