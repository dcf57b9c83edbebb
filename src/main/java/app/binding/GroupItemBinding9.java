/*
 * Declares the binding for the group_item layout. It holds six views (two image views, a checkbox,
 * a constraint barrier, the root layout and a name text) and two variables, a group and a selected
 * flag. The views are fixed at construction, while the group and the selected flag arrive through
 * abstract setters that a concrete subclass implements. inflate reads R.layout.group_item through
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.GroupData;

public abstract class GroupItemBinding9 extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.ImageView mIcon;
    @androidx.annotation.NonNull
    public final IOCheckBox mCheckBox;
    @androidx.annotation.NonNull
    public final Barrier mBarrier;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    @androidx.annotation.NonNull
    public final android.widget.ImageView mImage;
    @androidx.annotation.NonNull
    public final IOTextView mName;
    // variables
    public GroupData mGroup;
    /**
     * A boxed Boolean, so it can be null as well as true or false, which matches the nullable
     * setter.
     */
    public Boolean mSelected;

    /**
     * Stores the views in the order the caller passes them; the base class gets the component, the
     * root and the number of observed fields.
     */
    public GroupItemBinding9(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView Icon, IOCheckBox CheckBox, Barrier Barrier
        , androidx.constraintlayout.widget.ConstraintLayout RootLayout, android.widget.ImageView Image, IOTextView Name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mIcon = Icon;
        this.mCheckBox = CheckBox;
        this.mBarrier = Barrier;
        this.mRootLayout = RootLayout;
        this.mImage = Image;
        this.mName = Name;
    }
    public abstract void setGroup(@Nullable GroupData group);
    public abstract void setSelected(@Nullable Boolean selected);
    /**
     * Delegates to the four-argument overload with a null binding component; attachToRoot decides
     * whether the inflated view is added to root.
     */
    @NonNull
    public static GroupItemBinding9 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static GroupItemBinding9 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent)
    {
        return (GroupItemBinding9)ViewDataBinding.inflateInternal(inflater, R.layout.group_item, root, attachToRoot, bindingComponent);
    }
}
