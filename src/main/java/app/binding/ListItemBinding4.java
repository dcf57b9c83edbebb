/*
 * Abstract binding with no views or variables of its own, used to inflate the list_item layout
 * through data binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


public abstract class ListItemBinding4 extends androidx.databinding.ViewDataBinding {

  public ListItemBinding4(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ListItemBinding4 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The result of getDefaultComponent is ignored, and null goes on as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ListItemBinding4 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Throws ClassCastException if the binding created for list_item is not a ListItemBinding4.
    return (ListItemBinding4)ViewDataBinding.inflateInternal(inflater, R.layout.list_item, root, attachToRoot, component);
  }
}
