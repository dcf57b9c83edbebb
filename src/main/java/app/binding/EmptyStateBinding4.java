/*
 * Declares the binding type for the empty_state layout, which has no view fields or variables of
 * its own and only offers inflation helpers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


public abstract class EmptyStateBinding4 extends ViewDataBinding {

  public EmptyStateBinding4(Object component, View root, int intField) {
    super(component, root, intField);
  }

  public static EmptyStateBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflateInternal(inflater, root, attachToRoot, null);
  }

  public static EmptyStateBinding4 inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    // Delegates to ViewDataBinding with R.layout.empty_state and casts the returned binding to
    // this type.
    return (EmptyStateBinding4) ViewDataBinding.inflateInternal(inflater, R.layout.empty_state, root, attachToRoot, component);
  }
}
