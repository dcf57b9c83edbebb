/*
 * Binding base for a profile list item that declares no view fields. It takes a
 * PlaceLeaderAddAdapter2 base item through an abstract setter, and its static inflate methods
 * create the concrete binding from the profile item layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.input2.PlaceLeaderAddAdapter2;

public abstract class ProfileItemBinding4 extends ViewDataBinding {
   public ProfileItemBinding4(Object bindingComponent, View root, int localFieldCount) {
      super(bindingComponent, root, localFieldCount);
   }

   /**
    * This class has no field for the item, so keeping it is up to the implementing class.
    */
   public abstract void setItem(PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.BaseItem item);

   public static ProfileItemBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      androidx.databinding.DataBindingUtil.getDefaultComponent();
      return inflate(inflater, root, attachToRoot, null);
   }

   /**
    * Casts the result, so the profile item layout must generate a subclass of this type.
    */
   public static ProfileItemBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
      return (ProfileItemBinding4)ViewDataBinding.inflateInternal(inflater, R.layout.PROFILE_ITEM, root, attachToRoot, bindingComponent);
   }
}
