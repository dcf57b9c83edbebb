/*
 * Base binding for a group member-count list item. It holds one ConstraintLayout, an item field
 * and an abstract setter, and is created through the static inflate methods from
 * R.layout.list_item_group_member_count.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.group.list.GroupListAdapter;

public abstract class GroupListItemBinding3 extends ViewDataBinding {
  public final ConstraintLayout constraintLayout;

  public GroupListAdapter.UiModel.MemberCountModel item;

  public GroupListItemBinding3(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
  }

  /**
   * Passes null as the binding component; attachToRoot controls whether the new view is added to
   * root.
   */
  public static GroupListItemBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflateWithComponent(inflater, root, attachToRoot, null);
  }

  public static GroupListItemBinding3 inflateWithComponent(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (GroupListItemBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_group_member_count, root, attachToRoot, component);
  }

  /**
   * The implementing class decides how the item is stored and when the views refresh.
   */
  public abstract void setItem(GroupListAdapter.UiModel.MemberCountModel item);
}
