package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.GroupData;

/**
 * Base binding for the g_target_info layout, showing a GroupData name.
 */
public abstract class GroupItemBinding14 extends ViewDataBinding {

  public GroupData mGroup;

  public final IOTextView nameText;

  /**
   * This field named root is a ConstraintLayout view, distinct from the ViewGroup parameter of the
   * same name in inflate.
   */
  public final ConstraintLayout root;

  public GroupItemBinding14(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, IOTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.nameText = nameText;
  }

  /**
   * This method receives the inflator to create the corresponding VIEW from the layout and
   * returns the corresponding ViewDataBinding.
   */
  public static GroupItemBinding14 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Return value is discarded; inflation uses a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * This method receives the inflator to create the corresponding VIEW from the layout and
   * returns the corresponding ViewDataBinding.
   */
  public static GroupItemBinding14 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object _bindingComponent) {
    return (GroupItemBinding14)inflateInternal(inflater, R.layout.g_target_info, root, attachToRoot, _bindingComponent);
  }

  public abstract void setGroup(GroupData Group);

  /**
   * The group icon of the row, looked up in the bound layout by id.
   */
  public View getIconView() {
    return getRoot().findViewById(R.id.iconView);
  }
}
