/*
 * Binding base for a single feature description row, driven by one FeatureState.FeatureDesc item.
 * Its static inflate methods create the concrete binding from the feature_desc layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.feature.FeatureState;

public abstract class SelectItemBinding extends ViewDataBinding {
   /**
    * Public and mutable alongside the abstract setter, so it can change without going through
    * setItem.
    */
   public FeatureState.FeatureDesc item;

   public SelectItemBinding(Object bindingComponent, View root, int localFieldCount) {
      super(bindingComponent, root, localFieldCount);
   }

   public abstract void setItem(FeatureState.FeatureDesc item);

   public static SelectItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      androidx.databinding.DataBindingUtil.getDefaultComponent();
      return inflate(inflater, root, attachToRoot, null);
   }

   /**
    * The cast fails if the feature_desc layout's binding does not extend this class.
    */
   public static SelectItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
      return (SelectItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.feature_desc, root, attachToRoot, bindingComponent);
   }
}
