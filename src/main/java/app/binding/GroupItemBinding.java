/*
 * Abstract binding for a selectable group row: an icon, a checkbox, a name text and the constraint
 * root, plus the group data and a selected flag. Subclasses implement the two setters, and both
 * inflate methods build the row from item_group.
 */
package app.binding;

import android.view.View;

public abstract class GroupItemBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView iconView;
    public final me.obteno.io.custom.view.IOCheckBox checkBox;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final me.obteno.io.custom.view.IOTextView nameText;
    public me.obteno.io.net.data.GroupData mGroup;
    /**
     * Boxed Boolean, so it can be null as well as true or false, and it is null before anything
     * assigns it.
     */
    public Boolean mSelected;

    public GroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconView
        , me.obteno.io.custom.view.IOCheckBox checkBox
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , me.obteno.io.custom.view.IOTextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
        this.nameText = nameText;
    }

    public abstract void setGroup(me.obteno.io.net.data.GroupData Group);

    public abstract void setSelected(Boolean Selected);

    public static GroupItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the app's default binding component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static GroupItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Every inflation ends here, whichever overload the caller used; the cast assumes
        // item_group's binding class is GroupItemBinding.
        return (GroupItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.res.R.layout.item_group, root, attachToRoot, bindingComponent);
    }

}
