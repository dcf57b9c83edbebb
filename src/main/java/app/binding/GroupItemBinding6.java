/*
 * Binding base for a group row built from the zz_group_expand_item layout. It exposes the icon,
 * check box, barrier, container layout, arrow and name views. A concrete subclass supplies
 * setGroupData and setSelected, and the public selected and groupData fields stay null until they
 * are assigned. Both inflate paths end in ViewDataBinding.inflateInternal. The cast succeeds only
 * when that layout's generated binding extends this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.GroupData;

public abstract class GroupItemBinding6 extends ViewDataBinding {

    public Boolean selected;
    public GroupData groupData;
    public final ImageView iconView;
    public final IOCheckBox checkBox;
    public final Barrier barrier;
    public final ConstraintLayout groupLayout;
    public final ImageView arrowView;
    public final IOTextView nameView;

    public GroupItemBinding6(Object bindingComponent, View root, int localFieldCount, ImageView iconView, IOCheckBox checkBox, Barrier barrier, ConstraintLayout groupLayout, ImageView arrowView, IOTextView nameView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.checkBox = checkBox;
        this.barrier = barrier;
        this.groupLayout = groupLayout;
        this.arrowView = arrowView;
        this.nameView = nameView;
    }

    public static GroupItemBinding6 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The short overload looks up the default component but passes null onward, so the
        // inflated binding receives no component from this path.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static GroupItemBinding6 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // item_group is GroupItemBinding's; this row inflates zz_group_depth_item under its own name,
        // which maps to GroupDataBinding.
        return (GroupItemBinding6) ViewDataBinding.inflateInternal(inflater, R.layout.zz_group_expand_item, root, attachToRoot, component);
    }

    public abstract void setGroupData(GroupData groupData);

    /**
     * The parameter is a boxed Boolean, so a subclass can receive null as well as true or false.
     */
    public abstract void setSelected(Boolean selected);
}
