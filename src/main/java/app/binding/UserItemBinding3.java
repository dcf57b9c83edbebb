/*
 * Declares the binding contract for user_item_3: a subclass supplies the check box, the name and
 * status texts, the container and the profile view, and receives a UserLegacy and a selected flag
 * through the abstract setters. Both inflate overloads end in ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

public abstract class UserItemBinding3 extends ViewDataBinding {
    public final IOCheckBox checkBox;
    public final IOTextView nameText;
    public final ConstraintLayout container;
    public final IProfileView profileView;
    public final IOTextView statusText;

    public UserLegacy user;
    /**
     * A boxed Boolean, so null is possible alongside true and false; how null is shown is up to
     * the subclass.
     */
    public Boolean selected;

    /**
     * nameText and statusText share a type, so only the parameter order keeps them apart.
     */
    public UserItemBinding3(Object bindingComponent, View root, int localFieldCount, IOCheckBox checkBox, IOTextView nameText, ConstraintLayout container, IProfileView profileView, IOTextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.nameText = nameText;
        this.container = container;
        this.profileView = profileView;
        this.statusText = statusText;
    }

    public abstract void setUser(UserLegacy user);

    public abstract void setSelected(Boolean selected);

    /**
     * Calls DataBindingUtil.getDefaultComponent() and then inflates with a null binding component.
     */
    public static UserItemBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The cast requires user_item_3 to be bound to a subclass of this class; otherwise it throws
     * ClassCastException.
     */
    public static UserItemBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (UserItemBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.user_item_3, root, attachToRoot, bindingComponent);
    }
}
