/*
 * Declares the abstract binding for a group edit list row. It holds a guideline, a thumbnail, a
 * content layout, a badge, and primary and secondary texts along with the bound GroupUiModel. The
 * inflate methods build the row from list_item_group_edit, and a subclass implements setGroupData
 * and the binding pass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.group.edit.GroupEditAdapter;
import me.obteno.io.custom.view.IOTextView;

public abstract class GroupEditItemBinding extends ViewDataBinding {
    public final Guideline guideline;
    public final ImageView thumbnailImage;
    public final ConstraintLayout contentLayout;
    public final ImageView badgeImage;
    public final IOTextView primaryText;
    public final IOTextView secondaryText;
    public GroupEditAdapter.UiModel.GroupUiModel groupData;

    public static GroupEditItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Without an explicit component, DataBindingUtil's default one is used.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static GroupEditItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent,
            Object component) {
        // The cast holds only when list_item_group_edit resolves to a subclass of this type.
        return (GroupEditItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_group_edit,
                parent, attachToParent, component);
    }

    /**
     * Subclass constructors must pass the views in this parameter order, because each argument is
     * stored in the field of the same position.
     */
    public GroupEditItemBinding(Object component, View root, int localFieldCount,
            Guideline guideline,
            ImageView thumbnailImage,
            ConstraintLayout contentLayout,

            ImageView badgeImage,
            IOTextView primaryText,
            IOTextView secondaryText)
    {
        // localFieldCount sets how many observable fields ViewDataBinding tracks for the subclass.
        super(component, root, localFieldCount);
        this.guideline = guideline;
        this.thumbnailImage = thumbnailImage;
        this.contentLayout = contentLayout;
        this.badgeImage = badgeImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public abstract void setGroupData(GroupEditAdapter.UiModel.GroupUiModel groupData);
}
