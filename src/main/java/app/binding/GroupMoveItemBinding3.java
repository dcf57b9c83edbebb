/*
 * Abstract binding for a group-move row. It keeps the root ConstraintLayout and a description
 * model, and inflates item_group_move through the data binding library.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.obteno.io.architecture.group.edit.move.GroupMoveAdapter;

public abstract class GroupMoveItemBinding3 extends androidx.databinding.ViewDataBinding {

  public final ConstraintLayout root;

  /**
   * Public and mutable, so callers may write it directly; setData is left to the generated
   * subclass.
   */
  public GroupMoveAdapter.UiModel.DescModel data;

  public GroupMoveItemBinding3(Object bindingComponent,
      android.view.View view, int localFieldCount, ConstraintLayout root) {
    super(bindingComponent, view, localFieldCount);
    this.root = root;
  }

  public abstract void setData(GroupMoveAdapter.UiModel.DescModel data);

  public static GroupMoveItemBinding3 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static GroupMoveItemBinding3 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The cast depends on item_group_move's binding extending this class.
    return (GroupMoveItemBinding3)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_group_move, root, attachToRoot, bindingComponent);
  }
}
