/*
 * Binding base for a group row with a checkbox, built from an icon, an IOCheckBox, a constraint
 * Barrier, the row layout, an arrow and a title. Its state comes from two variables, a boxed
 * Boolean checked flag and a GroupData group. Each is set through an abstract setter that the
 * concrete binding implements. The static inflate methods build that binding from the group
 * checkbox layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.GroupData;

public abstract class GroupCheckBinding extends ViewDataBinding {
   public final ImageView iconView;
   public final IOCheckBox checkBox;
   public final Barrier barrier;
   public final ConstraintLayout layout;
   public final ImageView arrowView;
   public final IOTextView titleView;
   /**
    * A boxed Boolean, so it can be null as well as true or false, and it starts null.
    */
   public Boolean checked;
   public GroupData group;

   public GroupCheckBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, IOCheckBox checkBox, Barrier barrier, ConstraintLayout layout, ImageView arrowView, IOTextView titleView) {
      super(bindingComponent, root, localFieldCount);
      this.iconView = iconView;
      this.checkBox = checkBox;
      this.barrier = barrier;
      this.layout = layout;
      this.arrowView = arrowView;
      this.titleView = titleView;
   }

   /**
    * Takes the boxed type, so callers may pass null as a third state.
    */
   public abstract void setChecked(Boolean checked);

   public abstract void setGroup(GroupData group);

   /**
    * Delegates to the four-argument overload with a null binding component.
    */
   public static GroupCheckBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      androidx.databinding.DataBindingUtil.getDefaultComponent();
      return inflate(inflater, root, attachToRoot, null);
   }

   /**
    * The inflated binding is cast, so the group checkbox layout must generate a GroupCheckBinding
    * subclass.
    */
   public static GroupCheckBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
      return (GroupCheckBinding)ViewDataBinding.inflateInternal(inflater, R.layout.GROUP_CHECKBOX, root, attachToRoot, bindingComponent);
   }
}
