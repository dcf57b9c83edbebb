/*
 * Abstract binding for the group list item that exposes an image, a checkbox, a barrier, a layout,
 * an avatar and a name view. It declares two bound variables, the GroupData and a selected flag,
 * whose setters subclasses implement. The static inflate methods create the concrete binding from
 * the list_group layout.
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

public abstract class GroupItemBinding7 extends ViewDataBinding {

    // views
    public final Barrier barrier;
    public final ImageView avatarView;
    public final ImageView imageView;
    public final ConstraintLayout layout;
    public final IOCheckBox checkBox;
    public final IOTextView nameView;

    // bindings
    public GroupData group;
    /**
     * A Boolean object rather than a primitive, so it can be null as well as true or false.
     */
    public Boolean selected;


    /**
     * Each view parameter is stored in its matching final field, and the constructor parameter
     * order differs from the field declaration order.
     */
    public GroupItemBinding7(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, IOCheckBox checkBox,
                                Barrier barrier, ConstraintLayout layout, ImageView avatarView, IOTextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.checkBox = checkBox;
        this.barrier = barrier;
        this.layout = layout;
        this.avatarView = avatarView;
        this.nameView = nameView;
    }

    public abstract void setGroup(GroupData group);

    public abstract void setSelected(Boolean selected);

    // LayoutInflater를 받아서 인플레이트하는 메서드
    public static GroupItemBinding7 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        // Passes a null component to the four-argument form.
        return inflate(inflater, parent, attachToParent, null);
    }

    // 인플레이션을 수행하는 메서드
    public static GroupItemBinding7 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast depends on list_group being the layout generated for this binding class.
        return (GroupItemBinding7) inflateInternal(inflater, R.layout.list_group, parent, attachToParent, component);
    }

}
