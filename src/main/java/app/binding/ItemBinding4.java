/*
 * Abstract binding for the feature detail bottom layout that holds a FeatureDetailBottom item,
 * leaving setItem to subclasses and offering static inflate helpers that build the binding with
 * ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.feature.FeatureState.FeatureDetailBottom;
import app.di.ResourceIds2;

public abstract class ItemBinding4 extends ViewDataBinding {

  /**
   * Public and assignable directly, which skips whatever the subclass setItem does to schedule a
   * rebind.
   */
  public FeatureDetailBottom mItem;

  public ItemBinding4(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable FeatureDetailBottom item);

  @NonNull
  public static ItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Discards the default component and delegates with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching only when attachToRoot is true, and returns its
    // binding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.feature_detail_bottom, root, attachToRoot,
      component);
  }
}
