/*
 * Abstract binding for a group list row with a check box, an icon, a badge and a name text. Its
 * concrete subclass applies the GroupData and checked state given to the two setters. inflate
 * forwards to inflateInternal, which inflates the zz_group_depth_item layout and casts the
 * resulting binding to this type.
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

public abstract class GroupItemBinding3 extends ViewDataBinding {

    public final IOCheckBox checkBox;
    public final ImageView iconView;
    public final ConstraintLayout rootLayout;
    public final ImageView badgeView;
    public final IOTextView nameView;
    public final Barrier barrier;

    /**
     * These fields hold the last values handed to setGroup and setChecked, for the subclass to
     * read. mChecked is a boxed Boolean and can be null.
     */
    public GroupData mGroup;
    public Boolean mChecked;

    public GroupItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView iconView, IOCheckBox checkBox, Barrier barrier, ConstraintLayout rootLayout
            , ImageView badgeView, IOTextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.checkBox = checkBox;
        this.barrier = barrier;
        this.rootLayout = rootLayout;
        this.badgeView = badgeView;
        this.nameView = nameView;
    }

    public static GroupItemBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // The cast inside inflateInternal throws ClassCastException if the layout's binding is not
        // a subclass of this type.
        return GroupItemBinding3.inflateInternal(inflater, root, attachToRoot, null);
    }

    public static GroupItemBinding3 inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // item_group is GroupItemBinding's; this row inflates its own layout, which maps to
        // GroupItemBinding4.
        return (GroupItemBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.zz_group_depth_item, root, attachToRoot, component);
    }

    public abstract void setGroup(GroupData group);

    public abstract void setChecked(Boolean checked);
}
