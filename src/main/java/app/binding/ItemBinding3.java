/*
 * Abstract binding for the item_delete_workplace_title layout. inflate builds the view together
 * with its concrete binding, and setItem, implemented by a subclass, supplies the
 * DeleteWorkplaceTitle item held in mItem.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.input2.PlaceLeaderAddAdapter2;

public abstract class ItemBinding3 extends androidx.databinding.ViewDataBinding {

  public PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.DeleteWorkplaceTitle mItem;

  public ItemBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(
      PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.DeleteWorkplaceTitle item);

  public static ItemBinding3 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The default component's value is discarded, and the call then passes null as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ItemBinding3 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast succeeds only if the binding created for this layout is an ItemBinding3.
    return (ItemBinding3)ViewDataBinding.inflateInternal(inflater, R.layout.item_delete_workplace_title, root, attachToRoot, component);
  }
}
