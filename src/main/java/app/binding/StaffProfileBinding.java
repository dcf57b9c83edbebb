/*
 * Abstract binding for a staff profile row holding its layout, profile view and name and role
 * texts. It carries a staff record and a result listener as variables, which subclasses implement
 * through the abstract setters. The three-argument inflate hands the default component to the
 * four-argument one, which inflates staffProfile through inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.StaffLegacy;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class StaffProfileBinding extends ViewDataBinding {

    // views
    public final ConstraintLayout rootLayout;
    public final IProfileView profile;
    public final IOTextView nameText;
    public final IOTextView roleText;
    // variables
    public StaffLegacy staff;
    public ResultListener listener;

    /**
     * Arguments must match this order; nameText and roleText share a type, so swapping them
     * compiles but shows each text in the other's place.
     */
    public StaffProfileBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout
        , IProfileView profile
        , IOTextView nameText
        , IOTextView roleText
    ) {
        super(bindingComponent, root, localFieldCount);
        // The inner layout is rootLayout, not root: a field named root would hide getRoot() (the
        // card, the row's item view) from Kotlin callers such as SearchUserFragment's row holder.
        this.rootLayout = rootLayout;
        this.profile = profile;
        this.nameText = nameText;
        this.roleText = roleText;
    }
    public static StaffProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static StaffProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast assumes the staffProfile layout's binding extends this class.
        return (StaffProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.staffProfile, root, attachToRoot, bindingComponent);
    }
    public abstract void setStaff(StaffLegacy staff);
    public abstract void setListener(ResultListener listener);
}
