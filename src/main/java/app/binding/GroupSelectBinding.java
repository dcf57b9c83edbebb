/*
 * Describes a selectable group row with an icon, a checkbox, a title, an arrow and a Barrier
 * inside a ConstraintLayout. Two variables drive it, the group data and a boxed checked flag, each
 * through an abstract setter; the static inflate overloads build it from group_select.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class GroupSelectBinding extends ViewDataBinding {

    // views
    @Nullable
    public final androidx.constraintlayout.widget.Barrier barrier;
    @Nullable
    public final android.widget.ImageView arrowView;
    @Nullable
    public final me.obteno.io.custom.view.IOTextView titleView;
    @Nullable
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    @Nullable
    public final me.obteno.io.custom.view.IOCheckBox checkBox;
    @Nullable
    public final android.widget.ImageView iconView;
    // variables
    @Nullable
    public Boolean checked;
    @Nullable
    public me.obteno.io.net.data.GroupData group;

    /**
     * A Barrier is a ConstraintLayout helper that places views relative to the edges of others and
     * draws nothing; it is held here like the visible views. Views must arrive in this parameter
     * order.
     */
    public GroupSelectBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , @Nullable android.widget.ImageView iconView
        , @Nullable me.obteno.io.custom.view.IOCheckBox checkBox
        , @Nullable androidx.constraintlayout.widget.Barrier barrier
        , @Nullable androidx.constraintlayout.widget.ConstraintLayout layout
        , @Nullable android.widget.ImageView arrowView
        , @Nullable me.obteno.io.custom.view.IOTextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.iconView = iconView;
        this.checkBox = checkBox;
        this.barrier = barrier;
        this.layout = layout;
        this.arrowView = arrowView;
        this.titleView = titleView;
    }
    /**
     * Takes a boxed Boolean, so null is a third possible value besides true and false; how null is
     * rendered is left to the subclass.
     */
    public abstract void setChecked(@Nullable Boolean checked);
    public abstract void setGroup(@Nullable me.obteno.io.net.data.GroupData group);
    @NonNull
    public static GroupSelectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Inflates group_select and casts the result; a binding of another type for that layout throws
     * ClassCastException here.
     */
    @NonNull
    public static GroupSelectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        return (GroupSelectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.group_select, root, attachToRoot, bindingComponent);
    }
}
